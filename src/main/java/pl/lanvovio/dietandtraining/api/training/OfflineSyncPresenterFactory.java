/*
 * A Dagger factory that builds a new DayPlanLoader on every get() call. It pulls an ApolloClient
 * and a CompositeDisposable from the two providers it holds, and create() is a static shortcut to
 * the constructor.
 */
package pl.lanvovio.dietandtraining.api.training;

import dagger.internal.Factory;

public final class OfflineSyncPresenterFactory implements Factory<DayPlanLoader> {
    private final javax.inject.Provider<com.apollographql.apollo.ApolloClient> apiProvider;
    /**
     * Supplies the CompositeDisposable, which becomes DayPlanLoader's second constructor argument.
     */
    private final javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> schedulerProvider;

    public OfflineSyncPresenterFactory(javax.inject.Provider<com.apollographql.apollo.ApolloClient> apiProvider, javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> schedulerProvider) {
        this.apiProvider = apiProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public static OfflineSyncPresenterFactory create(javax.inject.Provider<com.apollographql.apollo.ApolloClient> apiProvider, javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> schedulerProvider) {
        return new OfflineSyncPresenterFactory(apiProvider, schedulerProvider);
    }

    @Override
    public DayPlanLoader get() {
        // Both providers are asked again on each call, so whether two loaders share an
        // ApolloClient or a CompositeDisposable depends on how those providers are scoped.
        return new DayPlanLoader(this.apiProvider.get(), this.schedulerProvider.get());
    }
}

/*
 * Supplies the ApolloClient to the dependency graph. On each get it takes an OkHttpClient, a cache
 * store, a HostManager and a SessionStore from their providers and passes them to
 * ApolloModule.createApolloClient in that order. A null client is turned into a
 * NullPointerException. The static provideApolloClient runs the same step without a factory
 * instance.
 */
package pl.lanvovio.dietandtraining.core.injection.modules;

import com.apollographql.apollo.ApolloClient;
import com.apollographql.apollo.api.cache.http.HttpCacheStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import pl.lanvovio.dietandtraining.core.di.ApolloModule;
import pl.lanvovio.dietandtraining.core.session.SessionStore;
import pl.lanvovio.dietandtraining.network.HostManager;

/**
 * Dagger-style factory for ApolloClient, used by DaggerAppComponent.
 */
public final class ProvideApolloClientFactory implements Factory<ApolloClient> {
    /**
     * Provides the HTTP client the Apollo client sends its requests through.
     */
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<HttpCacheStore> cacheStoreProvider;
    private final Provider<HostManager> hostManagerProvider;
    /**
     * Typed SessionStore despite its name; its value is passed last to createApolloClient.
     */
    private final Provider<SessionStore> accountManagerProvider;

    public ProvideApolloClientFactory(Provider<OkHttpClient> okHttpClientProvider, Provider<HttpCacheStore> cacheStoreProvider, Provider<HostManager> hostManagerProvider, Provider<SessionStore> accountManagerProvider) {
        this.okHttpClientProvider = okHttpClientProvider;
        this.cacheStoreProvider = cacheStoreProvider;
        this.hostManagerProvider = hostManagerProvider;
        this.accountManagerProvider = accountManagerProvider;
    }

    @Override
    public ApolloClient get() {
        // All four providers are asked on every call, in the order of the parameters.
        return provideApolloClient(okHttpClientProvider.get(), cacheStoreProvider.get(), hostManagerProvider.get(), accountManagerProvider.get());
    }

    public static ProvideApolloClientFactory create(Provider<OkHttpClient> okHttpClientProvider, Provider<HttpCacheStore> cacheStoreProvider, Provider<HostManager> hostManagerProvider, Provider<SessionStore> accountManagerProvider) {
        return new ProvideApolloClientFactory(okHttpClientProvider, cacheStoreProvider, hostManagerProvider, accountManagerProvider);
    }

    /**
     * Arguments go to the module in the same order they arrive; null from the module throws a
     * NullPointerException.
     */
    public static ApolloClient provideApolloClient(OkHttpClient okHttpClient, HttpCacheStore cacheStore, HostManager hostManager, SessionStore accountManager) {
        return Preconditions.checkNotNull(ApolloModule.createApolloClient(okHttpClient, cacheStore, hostManager, accountManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}

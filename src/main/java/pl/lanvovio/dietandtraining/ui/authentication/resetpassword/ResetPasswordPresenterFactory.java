/*
 * Holds only a static newInstance that passes an ApolloClient and a CompositeDisposable to the
 * ResetPasswordPresenter constructor, building a new presenter on each call.
 */
package pl.lanvovio.dietandtraining.ui.authentication.resetpassword;

import com.apollographql.apollo.ApolloClient;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Creates ResetPasswordPresenter for DaggerAppComponent.
 */
public final class ResetPasswordPresenterFactory {
    private ResetPasswordPresenterFactory() {
    }

    public static ResetPasswordPresenter newInstance(ApolloClient apolloClient, CompositeDisposable compositeDisposable) {
        return new ResetPasswordPresenter(apolloClient, compositeDisposable);
    }
}

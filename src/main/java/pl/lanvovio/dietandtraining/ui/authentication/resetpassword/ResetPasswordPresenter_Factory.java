package pl.lanvovio.dietandtraining.ui.authentication.resetpassword;

import com.apollographql.apollo.ApolloClient;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Creates ResetPasswordPresenter; called from DaggerAppComponent.
 */
public final class ResetPasswordPresenter_Factory {
    private ResetPasswordPresenter_Factory() {
    }

    public static ResetPasswordPresenter newInstance(ApolloClient apolloClient, CompositeDisposable compositeDisposable) {
        return new ResetPasswordPresenter(apolloClient, compositeDisposable);
    }
}

/*
 * Offers one static newInstance that passes its eight arguments to the LoginPresenter constructor
 * in the same order, including the CompositeDisposable that will hold every sign-in subscription.
 * The private constructor blocks instances.
 */
package pl.lanvovio.dietandtraining.ui.authentication.login;

import com.apollographql.apollo.ApolloClient;
import io.reactivex.disposables.CompositeDisposable;
import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker;
import pl.lanvovio.dietandtraining.api.user.UserService;
import pl.lanvovio.dietandtraining.architecture.billing.BillingDelegate;
import pl.lanvovio.dietandtraining.core.session.SessionStore;
import pl.lanvovio.dietandtraining.network.api.auth.AuthApiClient;
import pl.lanvovio.dietandtraining.network.api.shop.ShopApiClient;

/**
 * Creates LoginPresenter for DaggerAppComponent.
 */
public final class LoginPresenterFactory {
    private LoginPresenterFactory() {
    }

    /**
     * No provider is involved: the caller supplies every dependency, and each call builds a new
     * presenter.
     */
    public static LoginPresenter newInstance(AuthApiClient authApiClient, UserService userService, SessionStore accountManager, ShopApiClient productService, AnalyticsTracker analyticManager, ApolloClient apolloClient, BillingDelegate billingDelegate, CompositeDisposable compositeDisposable) {
        return new LoginPresenter(authApiClient, userService, accountManager, productService, analyticManager, apolloClient, billingDelegate, compositeDisposable);
    }
}

/*
 * Offers one static newInstance that passes nine dependencies to the RegisterPresenter
 * constructor. Unlike the sign-in presenter's factory, it adds an OnboardingRepository and a
 * DefaultLogger, takes no AuthApiClient and puts the SessionStore first.
 */
package pl.lanvovio.dietandtraining.ui.authentication.register;

import com.apollographql.apollo.ApolloClient;
import io.reactivex.disposables.CompositeDisposable;
import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker;
import pl.lanvovio.dietandtraining.api.user.UserService;
import pl.lanvovio.dietandtraining.architecture.billing.BillingDelegate;
import pl.lanvovio.dietandtraining.core.session.SessionStore;
import pl.lanvovio.dietandtraining.network.api.shop.ShopApiClient;
import pl.lanvovio.dietandtraining.ui.onboarding.DefaultLogger;
import pl.lanvovio.dietandtraining.ui.onboarding.OnboardingRepository;

/**
 * Creates RegisterPresenter for DaggerAppComponent.
 */
public final class RegisterPresenterFactory {
    private RegisterPresenterFactory() {
    }

    /**
     * The caller supplies every argument, so each call builds a new presenter; the order must stay
     * in step with the RegisterPresenter constructor.
     */
    public static RegisterPresenter newInstance(SessionStore accountManager, UserService userService, ShopApiClient productService, AnalyticsTracker analyticManager, ApolloClient apolloClient, BillingDelegate billingDelegate, OnboardingRepository onboardingRepository, DefaultLogger onboardingDataService, CompositeDisposable compositeDisposable) {
        return new RegisterPresenter(accountManager, userService, productService, analyticManager, apolloClient, billingDelegate, onboardingRepository, onboardingDataService, compositeDisposable);
    }
}

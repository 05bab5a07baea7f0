/*
 * Every call builds a new StartPresenter from the six collaborators given, passing them to the
 * constructor in exactly the received order. The argument types are all distinct, so a misordered
 * call fails to compile rather than swapping collaborators.
 */
package pl.lanvovio.dietandtraining.ui.start;

import pl.lanvovio.dietandtraining.architecture.billing.BillingDelegate;
import pl.lanvovio.dietandtraining.core.PreferencesStore;
import pl.lanvovio.dietandtraining.core.session.SessionStore;
import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker;
import pl.lanvovio.dietandtraining.locale.LocaleManager;

public final class StartViewModelFactory {
    public static StartPresenter newInstance(AnalyticsTracker analyticsTracker, SessionStore sessionStore, BillingDelegate billingDelegate, LocaleManager localeManager, PreferencesStore preferencesStore, io.reactivex.disposables.CompositeDisposable disposables) {
        return new StartPresenter(analyticsTracker, sessionStore, billingDelegate, localeManager, preferencesStore, disposables);
    }
}

/*
 * Every call returns a new PricingPresenter built from exactly the seven arguments, passed to the
 * constructor in the order received. Nothing is cached, checked or defaulted. The seven parameter
 * types are all distinct, so a misordered call fails to compile rather than mixing up
 * collaborators.
 */
package pl.lanvovio.dietandtraining.ui.pricing.checkout;

import io.reactivex.disposables.CompositeDisposable;
import pl.lanvovio.dietandtraining.architecture.billing.PaymentDelegate;
import pl.lanvovio.dietandtraining.architecture.crashlytics.CrashReporter;
import pl.lanvovio.dietandtraining.core.PreferencesStore;
import pl.lanvovio.dietandtraining.core.session.SessionStore;
import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker;
import pl.lanvovio.dietandtraining.links.RemoteConfigProvider;

public final class PricingViewModelFactory {
    public static PricingPresenter newInstance(AnalyticsTracker analyticsTracker, CrashReporter crashReporter, PaymentDelegate paymentDelegate, PreferencesStore preferencesStore, SessionStore sessionStore, CompositeDisposable disposables, RemoteConfigProvider remoteConfigProvider) {
        return new PricingPresenter(analyticsTracker, crashReporter, paymentDelegate, preferencesStore, sessionStore, disposables, remoteConfigProvider);
    }
}

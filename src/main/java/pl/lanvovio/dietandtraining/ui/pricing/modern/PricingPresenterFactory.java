/*
 * Creates a PricingPresenter by passing its seven arguments straight to the constructor in the
 * same order, so a new presenter is built on every call. It takes already-resolved objects rather
 * than providers. The caller therefore supplies the CompositeDisposable and the other
 * dependencies, and decides whether they are shared with other objects.
 */
package pl.lanvovio.dietandtraining.ui.pricing.modern;

import io.reactivex.disposables.CompositeDisposable;
import pl.lanvovio.dietandtraining.architecture.billing.PaymentDelegate;
import pl.lanvovio.dietandtraining.architecture.crashlytics.CrashReporter;
import pl.lanvovio.dietandtraining.core.PreferencesStore;
import pl.lanvovio.dietandtraining.core.session.SessionStore;
import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker;
import pl.lanvovio.dietandtraining.links.RemoteConfigProvider;

public final class PricingPresenterFactory {
    public static PricingPresenter create(AnalyticsTracker analytics,
            PaymentDelegate paymentDelegate, PreferencesStore preferences,
            CrashReporter crashReporter, SessionStore sessionStore, CompositeDisposable disposables,
            RemoteConfigProvider remoteConfigProvider) {
        return new PricingPresenter(analytics, paymentDelegate, preferences, crashReporter, sessionStore, disposables, remoteConfigProvider);
    }
}

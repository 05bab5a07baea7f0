package pl.lanvovio.dietandtraining.ui.pricing

import com.google.firebase.analytics.FirebaseAnalytics
import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker
import pl.lanvovio.dietandtraining.analytics.EventSource

/**
 * The first name is Firebase's begin-checkout event.
 */
abstract class InitiatedCheckoutEventBase : EventSource {
    override fun getEvent(): AnalyticsTracker.Event {
        return AnalyticsTracker.Event.LogEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, "fb_mobile_initiated_checkout", "af_initiated_checkout")
    }
}

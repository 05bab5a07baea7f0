package pl.lanvovio.dietandtraining.ui.pricing

import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker
import pl.lanvovio.dietandtraining.analytics.EventSource

/**
 * The first name is Firebase's begin-checkout event.
 */
abstract class InitiatedCheckoutEventBase : EventSource {
    override fun getEvent(): AnalyticsTracker.Event {
        return AnalyticsTracker.Event.LogEvent("begin_checkout", "fb_mobile_initiated_checkout", "af_initiated_checkout")
    }
}

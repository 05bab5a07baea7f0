package pl.lanvovio.dietandtraining.ui.pricing

import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker
import pl.lanvovio.dietandtraining.analytics.EventSource

/**
 * The first name is Firebase's purchase event; the other two are fixed.
 */
abstract class PurchaseEventBase : EventSource {
    override fun getEvent(): AnalyticsTracker.Event {
        return AnalyticsTracker.Event.LogEvent("purchase", "Purchase", "af_subscribe")
    }
}

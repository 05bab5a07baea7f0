/*
 * Supplies a LogEvent with only two arguments, Purchase_Cancel in both, unlike the three-argument
 * log events beside it.
 */
package pl.lanvovio.dietandtraining.ui.pricing

import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker
import pl.lanvovio.dietandtraining.analytics.EventSource

abstract class PurchaseCancelEventBase : EventSource {
    override fun getEvent(): AnalyticsTracker.Event {
        return AnalyticsTracker.Event.LogEvent("Purchase_Cancel", "Purchase_Cancel")
    }
}

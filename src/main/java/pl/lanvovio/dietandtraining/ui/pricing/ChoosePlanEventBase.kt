/*
 * Supplies a LogEvent that passes the same name, Choose_Plan_Screen, as all three arguments, built
 * anew on each call.
 */
package pl.lanvovio.dietandtraining.ui.pricing

import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker
import pl.lanvovio.dietandtraining.analytics.EventSource

abstract class ChoosePlanEventBase : EventSource {
    override fun getEvent(): AnalyticsTracker.Event {
        return AnalyticsTracker.Event.LogEvent("Choose_Plan_Screen", "Choose_Plan_Screen", "Choose_Plan_Screen")
    }
}

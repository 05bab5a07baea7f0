/*
 * Supplies the analytics log event "SH_Share" whenever a tracker asks this source for its event.
 */
package pl.lanvovio.dietandtraining.ui.sharing

import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker
import pl.lanvovio.dietandtraining.analytics.EventSource

object ShareAction : EventSource {

    override fun getEvent(): AnalyticsTracker.Event {
        return AnalyticsTracker.Event.LogEvent("SH_Share")
    }
}

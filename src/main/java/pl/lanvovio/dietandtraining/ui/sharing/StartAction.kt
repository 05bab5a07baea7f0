/*
 * Supplies the analytics screen event "SH_Start" whenever a tracker asks this source for its
 * event.
 */
package pl.lanvovio.dietandtraining.ui.sharing

import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker
import pl.lanvovio.dietandtraining.analytics.EventSource

object StartAction : EventSource {

    override fun getEvent(): AnalyticsTracker.Event {
        return AnalyticsTracker.Event.ScreenEvent("SH_Start")
    }
}

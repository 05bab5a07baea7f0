/*
 * Supplies the analytics log event named app_updated, which is logged when an older stored build
 * number is found.
 */
package pl.lanvovio.dietandtraining

import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker
import pl.lanvovio.dietandtraining.analytics.EventSource

object AppUpdateProvider: EventSource {
    override fun getEvent(): AnalyticsTracker.Event = AnalyticsTracker.Event.LogEvent("app_updated")
}

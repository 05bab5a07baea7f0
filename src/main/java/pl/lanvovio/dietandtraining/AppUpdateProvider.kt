package pl.lanvovio.dietandtraining

import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker
import pl.lanvovio.dietandtraining.analytics.EventSource

/**
 * Builds a new LogEvent on every call.
 */
object AppUpdateProvider: EventSource {
    override fun getEvent(): AnalyticsTracker.Event = AnalyticsTracker.Event.LogEvent("app_updated")
}

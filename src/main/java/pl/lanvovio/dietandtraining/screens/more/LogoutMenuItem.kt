/*
 * Singleton analytics source: each getEvent call builds a new LogEvent that carries "Logout" in
 * both of its arguments.
 */
package pl.lanvovio.dietandtraining.screens.more

import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker
import pl.lanvovio.dietandtraining.analytics.EventSource

object LogoutMenuItem : EventSource {

    override fun getEvent(): AnalyticsTracker.Event {
        return AnalyticsTracker.Event.LogEvent("Logout", "Logout")
    }

}

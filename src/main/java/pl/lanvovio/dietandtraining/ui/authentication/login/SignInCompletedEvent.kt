/*
 * Reports a completed sign-in as a log event built from the name and title inherited from
 * AbstractLoginEvent.
 */
package pl.lanvovio.dietandtraining.ui.authentication.login

import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker.Event

object SignInCompletedEvent : AbstractLoginEvent() {
    override fun getEvent(): Event = Event.LogEvent(name, title)
}

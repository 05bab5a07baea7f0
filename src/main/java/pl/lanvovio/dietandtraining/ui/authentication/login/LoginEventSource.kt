/*
 * Base event source that reports a screen event named "Login"; subclasses inherit it unless they
 * override getEvent.
 */
package pl.lanvovio.dietandtraining.ui.authentication.login

import pl.lanvovio.dietandtraining.analytics.EventSource
import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker.Event

abstract class LoginEventSource : EventSource {
    override fun getEvent(): Event = Event.ScreenEvent("Login")
}

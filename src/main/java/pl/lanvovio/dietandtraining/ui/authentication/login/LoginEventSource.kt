package pl.lanvovio.dietandtraining.ui.authentication.login

import pl.lanvovio.dietandtraining.analytics.EventSource
import pl.lanvovio.dietandtraining.analytics.AnalyticManager.Event

/**
 * Every subclass reports the same "Login" screen event.
 */
abstract class LoginEventSource : EventSource {
    override fun getEvent(): Event = Event.FirebaseScreen("Login")
}

/*
 * Gives every registration screen source the same screen event, named "Register", for analytics
 * tracking.
 */
package pl.lanvovio.dietandtraining.ui.authentication.register

import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker.Event
import pl.lanvovio.dietandtraining.analytics.EventSource

abstract class RegisterScreenBase : EventSource {
    override fun getEvent(): Event = Event.ScreenEvent("Register")
}

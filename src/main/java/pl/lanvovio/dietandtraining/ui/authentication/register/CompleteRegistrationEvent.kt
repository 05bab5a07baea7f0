/*
 * Defines the analytics event sent when a registration completes.
 */
package pl.lanvovio.dietandtraining.ui.authentication.register

import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker.Event

/**
 * A singleton, so every registration logs the same sign_up event with both event names.
 */
object CompleteRegistrationEvent : RegisterEvent() {
    override fun getEvent(): Event = Event.LogEvent(eventName, fbEventName)
}

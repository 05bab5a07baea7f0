/*
 * Holds the shared sign-up event names used by registration analytics events.
 */
package pl.lanvovio.dietandtraining.ui.authentication.register

import pl.lanvovio.dietandtraining.analytics.EventSource

abstract class RegisterEvent : EventSource {
    val eventName = "sign_up"
    val fbEventName = "fb_mobile_complete_registration"
}

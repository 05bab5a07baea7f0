/*
 * Base for login analytics events, holding a fixed event name and title for subclasses.
 */
package pl.lanvovio.dietandtraining.ui.authentication.login

import pl.lanvovio.dietandtraining.analytics.EventSource

abstract class AbstractLoginEvent : EventSource {
    val name: String = "sign_in"

    val title: String = "Completed Login"
}

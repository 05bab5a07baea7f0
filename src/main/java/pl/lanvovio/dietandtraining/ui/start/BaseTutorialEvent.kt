/*
 * Holds three fixed event name strings that subclasses combine into one logged completion event.
 */
package pl.lanvovio.dietandtraining.ui.start

import pl.lanvovio.dietandtraining.analytics.EventSource

abstract class BaseTutorialEvent : EventSource {

    val tutorialEventName = "tutorial_complete"
    val facebookEventName = "fb_mobile_tutorial_completion"
    val appsFlyerEventName = "af_tutorial_completion"
}

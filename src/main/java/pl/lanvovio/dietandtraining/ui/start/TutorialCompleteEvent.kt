/*
 * Shared event source that logs tutorial completion under all three inherited event names.
 */
package pl.lanvovio.dietandtraining.ui.start

import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker.Event

object TutorialCompleteEvent : BaseTutorialEvent() {
    override fun getEvent(): Event {
        return Event.LogEvent(tutorialEventName, facebookEventName, appsFlyerEventName)
    }
}

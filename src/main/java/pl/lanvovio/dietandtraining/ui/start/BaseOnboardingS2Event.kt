/*
 * Gives every subclass the same analytics event, a screen event created with the name "O_S2".
 */
package pl.lanvovio.dietandtraining.ui.start

import pl.lanvovio.dietandtraining.analytics.EventSource
import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker.Event

abstract class BaseOnboardingS2Event : EventSource {
    override fun getEvent(): Event {
        return Event.ScreenEvent("O_S2")
    }
}

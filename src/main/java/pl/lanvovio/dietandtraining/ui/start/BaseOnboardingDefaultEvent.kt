/*
 * Supplies a screen event built with no arguments to every onboarding event source that extends
 * it.
 */
package pl.lanvovio.dietandtraining.ui.start

import pl.lanvovio.dietandtraining.analytics.EventSource
import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker.Event

abstract class BaseOnboardingDefaultEvent : EventSource {
    override fun getEvent(): Event {
        return Event.ScreenEvent()
    }
}

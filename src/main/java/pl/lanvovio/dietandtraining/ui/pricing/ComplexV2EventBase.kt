/*
 * Reports a screen event named S_Complex_v2 through EventSource, building a new event object on
 * every call.
 */
package pl.lanvovio.dietandtraining.ui.pricing

import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker
import pl.lanvovio.dietandtraining.analytics.EventSource

abstract class ComplexV2EventBase : EventSource {
    override fun getEvent(): AnalyticsTracker.Event {
        return AnalyticsTracker.Event.ScreenEvent("S_Complex_v2")
    }
}

/*
 * Reports a screen event named S_Separate_v2 through EventSource, building a new event object on
 * every call.
 */
package pl.lanvovio.dietandtraining.ui.pricing

import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker
import pl.lanvovio.dietandtraining.analytics.EventSource

abstract class SeparateV2EventBase : EventSource {
    override fun getEvent(): AnalyticsTracker.Event {
        return AnalyticsTracker.Event.ScreenEvent("S_Separate_v2")
    }
}

/*
 * Reports a content-view event built from the inherited content type and event name.
 */
package pl.lanvovio.dietandtraining.ui.main

import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker.Event

object ContentViewAnalytics : AnalyticsScreen() {

	override fun getEvent(): Event {
		return Event.LogEvent(contentType, eventName)
	}
}

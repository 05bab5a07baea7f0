package pl.lanvovio.dietandtraining.ui.main

import pl.lanvovio.dietandtraining.analytics.AnalyticManager.Event

object ContentViewAnalytics : AnalyticsScreen() {

	/**
	 * Always sends an empty content type with the fixed content-view event name.
	 */
	override fun getEvent(): Event {
		return Event.Log(contentType, eventName)
	}
}

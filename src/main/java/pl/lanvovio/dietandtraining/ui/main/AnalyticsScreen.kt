/*
 * Base for event sources that supplies one fixed event name and content type.
 */
package pl.lanvovio.dietandtraining.ui.main

import pl.lanvovio.dietandtraining.analytics.EventSource

abstract class AnalyticsScreen : EventSource {
	val contentType = ""
	val eventName: String = "fb_mobile_content_view"
}

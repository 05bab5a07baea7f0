/*
 * Each implementer supplies one AnalyticsTracker.Event, which AnalyticsTracker routes by its
 * subtype.
 */
package pl.lanvovio.dietandtraining.analytics

interface EventSource {
    fun getEvent(): AnalyticsTracker.Event
}

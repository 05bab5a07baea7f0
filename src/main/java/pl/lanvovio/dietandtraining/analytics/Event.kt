package pl.lanvovio.dietandtraining.analytics

/**
 * The events AnalyticsTracker sends, also named without the tracker prefix.
 */
typealias Event = AnalyticsTracker.Event

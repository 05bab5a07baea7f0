/*
 * Subclasses report a LogEvent from getEvent that passes "Training_End" as both of its two
 * arguments.
 */
package pl.lanvovio.dietandtraining.training

import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker
import pl.lanvovio.dietandtraining.analytics.EventSource

abstract class TrainingEndScreen : EventSource {

  override fun getEvent(): AnalyticsTracker.Event =
    AnalyticsTracker.Event.LogEvent("Training_End", "Training_End")
}

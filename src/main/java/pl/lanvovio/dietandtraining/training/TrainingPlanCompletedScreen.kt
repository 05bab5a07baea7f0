/*
 * Subclasses report a LogEvent from getEvent with only one argument, Training_Plan_Completed,
 * unlike the two-argument training screens.
 */
package pl.lanvovio.dietandtraining.training

import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker
import pl.lanvovio.dietandtraining.analytics.EventSource

abstract class TrainingPlanCompletedScreen : EventSource {

  override fun getEvent(): AnalyticsTracker.Event =
    AnalyticsTracker.Event.LogEvent("Training_Plan_Completed")

}

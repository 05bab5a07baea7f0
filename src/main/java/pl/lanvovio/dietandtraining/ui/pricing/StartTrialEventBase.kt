/*
 * Supplies a LogEvent with three fixed names, each spelled differently: Start_Trial, StartTrial
 * and af_start_trial.
 */
package pl.lanvovio.dietandtraining.ui.pricing

import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker
import pl.lanvovio.dietandtraining.analytics.EventSource

abstract class StartTrialEventBase : EventSource {
    override fun getEvent(): AnalyticsTracker.Event {
        return AnalyticsTracker.Event.LogEvent("Start_Trial", "StartTrial", "af_start_trial")
    }
}

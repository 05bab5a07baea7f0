/*
 * Singleton that provides the trial event defined by StartTrialEventBase.
 */
package pl.lanvovio.dietandtraining.ui.pricing

object StartTrialEvent : StartTrialEventBase()

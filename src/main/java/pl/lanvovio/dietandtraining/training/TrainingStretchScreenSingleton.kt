/*
 * The one shared instance of TrainingStretchScreen, inheriting its Training_Stretch event.
 */
package pl.lanvovio.dietandtraining.training

object TrainingStretchScreenSingleton : TrainingStretchScreen()

package pl.lanvovio.dietandtraining.ui.training.remote.model

import pl.lanvovio.dietandtraining.data.database.realm.WorkoutDetailsEntity

/**
 * The data of a day-plan response: the day's workout, ready to be stored.
 */
class ScreenPresenter(val workout: WorkoutDetailsEntity)

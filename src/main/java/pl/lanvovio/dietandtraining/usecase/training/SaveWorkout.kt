package pl.lanvovio.dietandtraining.usecase.training

import m.a.k_2
import pl.lanvovio.dietandtraining.api.training.TrainingMarkDoneService
import pl.lanvovio.dietandtraining.usecase.UseCase

class SaveWorkout constructor(
    private val trainingsRepository: TrainingMarkDoneService
) : UseCase<k_2<Boolean>, SaveWorkout.Params>() {

    /**
     * Passes params through unchanged. Both dates stay strings, so their format is whatever the
     * caller supplies.
     */
    fun execute(params: Params) = trainingsRepository.markTrainingDone(
            params.programId, params.workoutDate, params.doneAt, params.exercisesSkipped
    )

    data class Params(val programId: Int, val workoutDate: String, val doneAt: String, val exercisesSkipped: List<String>)
}

/*
 * Marks a program workout as done by passing the four fields of a ProgramWorkoutSave straight to
 * TrainingMarkDoneService.markTrainingDone. execute does no checking or transformation of its own,
 * and the class declares Observable<Boolean> as its UseCase result type.
 */
package pl.lanvovio.dietandtraining.usecase.training

import io.reactivex.Observable
import pl.lanvovio.dietandtraining.api.training.TrainingMarkDoneService
import pl.lanvovio.dietandtraining.usecase.UseCase

class SaveWorkout constructor(
    private val trainingsRepository: TrainingMarkDoneService
) : UseCase<Observable<Boolean>, SaveWorkout.ProgramWorkoutSave>() {

    fun execute(params: ProgramWorkoutSave) = trainingsRepository.markTrainingDone(
            params.programId, params.workoutDate, params.doneAt, params.exercisesSkipped
    )

    data class ProgramWorkoutSave(val programId: Int, val workoutDate: String, val doneAt: String, val exercisesSkipped: List<String>)
}

/*
 * Describes one exercise in a training session, with its media, equipment, energy expenditure and
 * completion state. Every field is a var, so the completed and skipped flags can be changed on the
 * same instance.
 */
package pl.lanvovio.dietandtraining.training.exercise

import pl.lanvovio.dietandtraining.data.model.program.training.TrainingAudio
import pl.lanvovio.dietandtraining.data.model.program.training.TrainingVideo

data class TrainingExercise(
    var exerciseId: Int,
    var uniqueId: String?,
    var name: String?,
    var description: String?,
    var type: ExerciseType?,
    var icon: String?,
    var previewDuration: Int,
    var duration: Int,
    var previewVideo: List<String>?,
    var energyExpenditure: Int,
    var equipment: List<TrainingExerciseEquipment>?,
    var videos: List<TrainingVideo>?,
    var audios: List<TrainingAudio>?,
    var isCompleted: Boolean,
    var isSkipped: Boolean,
) {
    /**
     * Adds the main and preview durations, in whatever unit both share; for example, duration 30
     * and previewDuration 5 give 35.
     */
    fun getTotalDuration() = duration + previewDuration
}

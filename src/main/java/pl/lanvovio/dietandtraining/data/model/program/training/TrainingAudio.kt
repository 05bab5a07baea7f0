package pl.lanvovio.dietandtraining.data.model.program.training

import pl.lanvovio.dietandtraining.training.exercise.TrainingFile

/**
 * One lector audio cue of an exercise, started at the given second.
 */
data class TrainingAudio(
    var file: TrainingFile?,
    var typeSlug: String?,
    var start: Int
)

package pl.lanvovio.dietandtraining.data.model.program.training

import pl.lanvovio.dietandtraining.training.exercise.TrainingFile

/**
 * One exercise video: its files, played repeat times in a row (-1 loops).
 */
data class TrainingVideo(
    var files: List<TrainingFile>?,
    var repeat: Int
)

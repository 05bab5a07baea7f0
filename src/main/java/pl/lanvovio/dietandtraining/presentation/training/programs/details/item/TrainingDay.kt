package pl.lanvovio.dietandtraining.presentation.training.programs.details.item

/**
 * One day of a program in the day list: title, thumbnail url, label and number of exercises.
 */
class TrainingDay(val title: String?, val thumbnail: String?, val label: String?, val exerciseCount: Int)

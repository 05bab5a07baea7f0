package pl.lanvovio.dietandtraining.presentation.training.programs.details.item

/**
 * An example exercise card's item (the card binding keeps it, reads nothing from it).
 */
class ExerciseItem

package pl.lanvovio.dietandtraining.data.model.training

/**
 * Difficulty level of a training program; travels as its constant name.
 */
enum class Difficulty {
    BEGINNER,
    INTERMEDIATE,
    ADVANCED
}

package pl.lanvovio.dietandtraining.data.model.training

/**
 * Health restriction a training program is suited to; travels as its constant name.
 */
enum class Restriction {
    PREGNANCY
}

package pl.lanvovio.dietandtraining.ui.training.program.settings.model

import java.util.Locale

/**
 * Workout intensity. The order is the row index in R.array.intensivity (Low, Medium, High); the
 * name is the value the server takes.
 */
enum class Intensity(val order: Int) {
    LOW(0),
    MEDIUM(1),
    HIGH(2);

    fun getName(): String = name.lowercase(Locale.ROOT)

    companion object {
        fun orderOf(order: Int): Intensity = values().first { it.order == order }
    }
}

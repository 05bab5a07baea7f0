package pl.lanvovio.dietandtraining.reactive

import io.reactivex.Single as q_2

interface StringSource {
    /**
     * Callers subscribe to this for string updates.
     */
    val values: q_2<String>
}

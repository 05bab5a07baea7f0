package pl.lanvovio.dietandtraining.reactive

import m.a.q_2

interface StringSource {
    /**
     * Callers subscribe to this for string updates.
     */
    val values: q_2<String>
}

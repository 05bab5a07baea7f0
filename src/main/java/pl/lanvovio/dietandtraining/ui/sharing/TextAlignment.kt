/*
 * Three text alignments, each with an integer position from 0 to 2.
 */
package pl.lanvovio.dietandtraining.ui.sharing

enum class TextAlignment(val position: Int) {
    LEFT(0),
    CENTER(1),
    RIGHT(2)
}

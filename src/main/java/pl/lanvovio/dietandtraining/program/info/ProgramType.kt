/*
 * Lists the program kinds; toString shows YOGA as "Yoga" using the locale-independent root locale.
 */
package pl.lanvovio.dietandtraining.program.info

import java.util.Locale

public enum class ProgramType {
    STANDARD,
    YOGA,
    ;

    public override fun toString(): String = name.lowercase(Locale.ROOT).replaceFirstChar { it.titlecase(Locale.ROOT) }
}

/*
 * Supported app languages, where the list order (PL, EN, DE, CS) sets the display sequence rather
 * than declaration order. toString gives the lowercase name that is stored in preferences.
 */
package pl.lanvovio.dietandtraining.locale

import java.util.Locale

enum class AppLanguage(val lang: String) {
    EN("en"), PL("pl"), DE("de"), CS("cs");

    /**
     * Position in order rather than ordinal, so PL gives 0 and CS gives 3.
     */
    fun orderIndex() = order.indexOf(this)

    override fun toString() = name.lowercase(Locale.ROOT)

    companion object {
        val order = listOf(PL, EN, DE, CS)

        // Uppercases first, so "cs" gives CS; an unknown name makes valueOf throw
        // IllegalArgumentException.
        fun fromName(name: String) = valueOf(name.uppercase(Locale.ROOT))
        // Matches exactly against lowercase names, so "de" is supported but "DE" is not.
        fun isSupported(language: String) = order.map { it.toString().lowercase(Locale.ROOT) }.contains(language)
    }
}

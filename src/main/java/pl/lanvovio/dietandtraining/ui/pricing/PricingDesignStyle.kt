/*
 * Pricing layouts keyed by a stored string. fromValue matches exactly and returns null for null or
 * unknown input, so Modern yields null.
 */
package pl.lanvovio.dietandtraining.ui.pricing

enum class PricingDesignStyle(val value: String) {
    MODERN("modern"),
    YEARLY("yearly");

    companion object {
        fun fromValue(value: String?): PricingDesignStyle? {
            value?.let {
                for (style in values()) {
                    if (value == style.value) {
                        return style
                    }
                }
            }
            return null
        }
    }
}

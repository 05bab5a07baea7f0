/*
 * Lists the pricing layouts under the string values they are looked up by.
 */
package pl.lanvovio.dietandtraining.ui.pricing.modern

enum class PricingLayout(val value: String) {
    COMPLEX("complex"),
    SEPARATE("separate");

    companion object {
        /**
         * This is an exact, case-sensitive match, and null or unknown input gives null.
         */
        fun fromValue(query: String?): PricingLayout? = query?.let { candidate ->
            PricingLayout.values().firstOrNull { candidate == it.value }
        }
    }
}

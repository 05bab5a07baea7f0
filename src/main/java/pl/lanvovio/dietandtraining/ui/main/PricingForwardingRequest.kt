package pl.lanvovio.dietandtraining.ui.main

import pl.lanvovio.dietandtraining.ui.pricing.PricingDesignStyle
import pl.lanvovio.dietandtraining.ui.pricing.modern.PricingLayout

/**
 * Request to open the pricing screen with the selected plan, an optional design style
 * and optional special offer settings.
 */
data class PricingForwardingRequest(
    val selectedPlan: PricingLayout = PricingLayout.COMPLEX,
    val designStyle: PricingDesignStyle? = null,
    val showSpecialOffer: Boolean = false,
    val specialOfferTag: String? = null
) : SerializableScreen()

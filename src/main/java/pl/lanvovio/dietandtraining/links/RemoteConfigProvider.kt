package pl.lanvovio.dietandtraining.links

import m.a.k_2
import pl.lanvovio.dietandtraining.ui.pricing.PricingDesignStyle

/**
 * Each remote setting is exposed separately, typed by its value.
 */
interface RemoteConfigProvider {
    val title: k_2<String>
    val subtitle: k_2<String>
    val description: k_2<String>
    val versionCode: k_2<Int>
    val pricing: k_2<PricingDesignStyle>
}

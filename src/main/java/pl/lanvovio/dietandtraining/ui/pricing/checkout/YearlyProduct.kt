/*
 * Pairs a product variant with a Price built from its store SKU details, keeping the price value,
 * display string, per-day cost, currency, and trial and subscription periods together.
 */
package pl.lanvovio.dietandtraining.ui.pricing.checkout

import pl.lanvovio.dietandtraining.architecture.billing.SkuDetailsModel
import pl.lanvovio.dietandtraining.fragment.ProductVariant

data class YearlyProduct(
        val product: ProductVariant,
        val price: Price,
        val shortDescription: String?) {

    data class Price(
            val value: Double,
            val full: String,
            val perDay: Double,
            val currencyCode: String,
            val freeTrialPeriod: String,
            val subscriptionPeriod: String
    ) {
        companion object FACTORY {

            fun createFromSkuDetails(skuDetails: List<SkuDetailsModel>?, productVariant: ProductVariant): Price {
                skuDetails?.let {
                    // Matches the SKU against the variant's purchaseId; with duplicates the first
                    // match wins, and with no match the empty Price is returned.
                    val currentSkuDetails = skuDetails.firstOrNull { it.sku == productVariant.purchaseId }
                    currentSkuDetails?.let {
                        // The introductory price wins over the regular one when the SKU has it
                        val introductoryPriceMicros = it.introductoryPriceAmountMicros
                        // Converts micros to units: 59_990_000 micros gives 59.99, so full reads
                        // "59.99" followed by the currency code.
                        val introductoryPriceValue = (if (introductoryPriceMicros > 0) it.introductoryPriceAmountMicros else it.priceAmountMicros) / 1_000_000.toDouble()
                        // Divides by the sale product's duration, so 59.99 over 365 gives about
                        // 0.164 per day.
                        val perDay = introductoryPriceValue / productVariant.saleProduct.duration
                        return Price(introductoryPriceValue,
                                "$introductoryPriceValue ${it.priceCurrencyCode}",
                                perDay,
                                it.priceCurrencyCode,
                                it.freeTrialPeriod,
                                it.subscriptionPeriod)
                    }
                }
                // Reached when the list is null or holds no matching SKU, so callers get zeros and
                // empty strings rather than null.
                return Price(0.0, "", 0.0, "", "", "")
            }
        }
    }
}

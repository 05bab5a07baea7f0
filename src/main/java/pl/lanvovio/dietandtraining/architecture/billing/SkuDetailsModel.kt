package pl.lanvovio.dietandtraining.architecture.billing

import java.io.Serializable

/**
 * The store's price data for one sku, as kept in the products snapshot.
 */
data class SkuDetailsModel(
    val sku: String,
    val introductoryPriceAmountMicros: Long,
    val priceAmountMicros: Long,
    val priceCurrencyCode: String,
    val introductoryPrice: String,
    val price: String,
    val freeTrialPeriod: String,
    val subscriptionPeriod: String
) : Serializable

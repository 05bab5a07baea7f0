/*
 * Carries the identifiers of one purchase plus optional billing details; purchaseTime defaults to
 * -1 and the other optional fields default to null when unknown.
 */
package pl.lanvovio.dietandtraining.architecture.billing

data class PurchaseModel(
    val sku: String,
    val purchaseToken: String,
    val transactionId: String,
    val isAutoRenewing: Boolean = false,
    val purchaseTime: Long = -1,
    val subscriptionId: String? = null,
    val applicationId: Long? = null,
    val purchaseState: Int? = null,
    val currency: String? = null,
    val price: Long? = null,
    val country: String? = null
)

package pl.lanvovio.dietandtraining.architecture.billing

/**
 * An owned purchase matched to a shop product, or none.
 */
class PurchaseResult(val purchase: PurchaseModel? = null) {
    fun exists() = purchase != null
}

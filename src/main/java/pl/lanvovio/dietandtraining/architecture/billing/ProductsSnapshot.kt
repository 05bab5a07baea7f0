/*
 * Holds a serializable, timestamped capture of product variants and SKU details, and lets callers
 * check whether it is stale.
 */
package pl.lanvovio.dietandtraining.architecture.billing

import pl.lanvovio.dietandtraining.fragment.ProductVariant
import java.io.Serializable
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit

data class ProductsSnapshot(
    val timestamp: Long,
    val productVariants: List<ProductVariant>,
    val skuDetails: List<SkuDetailsModel>
) : Serializable {

    fun isValid(): Boolean {
        val snapTime = LocalDateTime.ofEpochSecond(timestamp, 0, ZoneOffset.UTC)
        // The timestamp is epoch seconds in UTC, and HOURS counts only whole hours: 1h59m gives 1
        // (valid), 2h gives 2 (stale), and a future timestamp gives a negative count (valid).
        return snapTime.until(LocalDateTime.now(ZoneOffset.UTC), ChronoUnit.HOURS) < 2
    }
}

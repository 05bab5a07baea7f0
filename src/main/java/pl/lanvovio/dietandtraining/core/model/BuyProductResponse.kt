/*
 * Purchase result holding a numeric buyProduct value and optional message text.
 */
package pl.lanvovio.dietandtraining.core.model

data class BuyProductResponse(
    var buyProduct: Int?,
    var message: String?,
)

package pl.lanvovio.dietandtraining.core.model

/**
 * The shop's reply: the payload sits under data.
 */
data class ProductsResponse<T>(
    val data: T,
)

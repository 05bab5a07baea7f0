package pl.lanvovio.dietandtraining

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Entry point for parsing a response, starting at the root data and its sale field.
 */
class DataFieldMapper : ResponseFieldMapper<ProductVariantsQuery.ProductVariantsData> {
    override fun map(responseReader: ResponseReader): ProductVariantsQuery.ProductVariantsData {
        return ProductVariantsQuery.ProductVariantsData.mapper.read(responseReader)
    }
}

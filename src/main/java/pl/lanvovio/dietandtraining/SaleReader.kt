/*
 * Adapts Sale.mapper into the function that ProductVariantsData uses to read sale.
 */
package pl.lanvovio.dietandtraining

import com.apollographql.apollo.api.internal.ResponseReader

internal val SaleReader: (ResponseReader) -> ProductVariantsQuery.Sale = { reader -> ProductVariantsQuery.Sale.mapper.read(reader) }

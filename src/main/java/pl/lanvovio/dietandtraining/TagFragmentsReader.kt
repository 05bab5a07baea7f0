/*
 * Adapts ProductVariant.mapper into the function readFragment expects for the tags fragment.
 */
package pl.lanvovio.dietandtraining

import com.apollographql.apollo.api.internal.ResponseReader
import pl.lanvovio.dietandtraining.fragment.ProductVariant

internal val TagFragmentsReader: (ResponseReader) -> ProductVariant = { reader -> ProductVariant.mapper.read(reader) }

/*
 * Adapts ProductVariant.mapper into the function shape that readFragment expects for the exitTags
 * fragment.
 */
package pl.lanvovio.dietandtraining

import com.apollographql.apollo.api.internal.ResponseReader
import pl.lanvovio.dietandtraining.fragment.ProductVariant

internal val ExitTagFragmentsReader: (ResponseReader) -> ProductVariant = { reader -> ProductVariant.mapper.read(reader) }

/*
 * Adapts ExitTag.mapper into the reader function that ExitTagListReader passes to readObject.
 */
package pl.lanvovio.dietandtraining

import com.apollographql.apollo.api.internal.ResponseReader

internal val ExitTagReader: (ResponseReader) -> ProductVariantsQuery.ExitTag = { reader -> ProductVariantsQuery.ExitTag.mapper.read(reader) }

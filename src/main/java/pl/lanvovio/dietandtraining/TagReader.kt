/*
 * Adapts Tag.mapper into the reader function that TagListReader passes to readObject.
 */
package pl.lanvovio.dietandtraining

import com.apollographql.apollo.api.internal.ResponseReader

internal val TagReader: (ResponseReader) -> ProductVariantsQuery.Tag = { reader -> ProductVariantsQuery.Tag.mapper.read(reader) }

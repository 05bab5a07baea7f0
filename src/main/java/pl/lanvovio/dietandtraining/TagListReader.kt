/*
 * Reads one tags list item as a nested object through TagReader.
 */
package pl.lanvovio.dietandtraining

import com.apollographql.apollo.api.internal.ResponseReader

internal val TagListReader: (ResponseReader.ListItemReader) -> ProductVariantsQuery.Tag = { reader -> reader.readObject(TagReader) }

/*
 * Reads one exitTags list item as a nested object through ExitTagReader.
 */
package pl.lanvovio.dietandtraining

import com.apollographql.apollo.api.internal.ResponseReader

internal val ExitTagListReader: (ResponseReader.ListItemReader) -> ProductVariantsQuery.ExitTag = { reader -> reader.readObject(ExitTagReader) }

/*
 * Writes each Tag as a list item through its own marshaller; a null list writes nothing.
 */
package pl.lanvovio.dietandtraining

import com.apollographql.apollo.api.internal.ResponseWriter

internal val TagListWriter: (List<ProductVariantsQuery.Tag>?, ResponseWriter.ListItemWriter) -> Unit = { value, listItemWriter -> value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) } }

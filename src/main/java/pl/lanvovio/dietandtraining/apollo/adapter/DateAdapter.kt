/*
 * Converts between a GraphQL custom date scalar and DateWrapper. One SimpleDateFormat, built from
 * the constructor's pattern with the default locale, is shared by both directions: decode parses
 * the scalar's string form and logs failures instead of throwing, and encode emits the formatted
 * date as a GraphQL string.
 */
package pl.lanvovio.dietandtraining.apollo.adapter

import com.apollographql.apollo.api.CustomTypeAdapter
import com.apollographql.apollo.api.CustomTypeValue
import pl.lanvovio.dietandtraining.data.offline.DateWrapper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DateAdapter(pattern: String) : CustomTypeAdapter<DateWrapper> {

    private val format = SimpleDateFormat(pattern, Locale.getDefault())

    override fun decode(value: CustomTypeValue<*>): DateWrapper {
        return try {
            DateWrapper(format.parse(value.value.toString()))
        } catch (e: Throwable) {
            // Unparseable values fall back to the current date
            timber.log.Timber.e(e, "Failed at decoding CustomTypeValue<*> to Date")
            DateWrapper(Calendar.getInstance().time)
        }
    }

    override fun encode(value: DateWrapper): CustomTypeValue<*> =
            CustomTypeValue.GraphQLString(format.format(value.date))

}

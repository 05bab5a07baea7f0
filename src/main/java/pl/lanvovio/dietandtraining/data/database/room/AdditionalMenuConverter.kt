/*
 * Lets Room keep a list of AdditionalMenu in a single text column by writing it to JSON with Gson
 * and reading it back. A null list or string gives null in both directions.
 */
package pl.lanvovio.dietandtraining.data.database.room

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import pl.lanvovio.dietandtraining.data.database.room.entities.additional.AdditionalMenu

class AdditionalMenuConverter {
    @TypeConverter
    fun toJson(list: List<AdditionalMenu>?): String? {
        return list?.let { Gson().toJson(list, object : TypeToken<List<AdditionalMenu?>?>() {}.type) } ?: null
    }

    @TypeConverter
    fun fromJson(s: String?): List<AdditionalMenu>? {
        return s?.let { Gson().fromJson<List<AdditionalMenu>>(s, object : TypeToken<List<AdditionalMenu?>?>() {}.type) } ?: null
    }

}

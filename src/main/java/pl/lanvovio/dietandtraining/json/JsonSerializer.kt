/*
 * Wraps a Gson instance: fromJson reads a string into the type a TypeToken carries, keeping its
 * generic arguments, and toJson writes any value back.
 */
package pl.lanvovio.dietandtraining.json

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class JsonSerializer(private val gson: Gson) {
    fun <T> fromJson(jsonString: String, typeToken: TypeToken<T>): T {
        return gson.fromJson(jsonString, typeToken.type)
    }

    fun <T> toJson(data: T): String {
        return gson.toJson(data)
    }
}

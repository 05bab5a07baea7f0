/*
 * Stores Serializable objects in SharedPreferences as Gson JSON strings and reads them back, with
 * toJson and toClass doing the conversion through a fresh Gson each call.
 */
package pl.lanvovio.dietandtraining.json.navigation

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonSyntaxException
import java.io.Serializable

@Throws(JsonSyntaxException::class)
fun <T : Serializable> SharedPreferences.getSerializable(key: String, type: Class<T>): T? {
    val json = getString(key, null)
    // A missing key yields null, while malformed JSON throws JsonSyntaxException from toClass.
    return if (json != null) {
        json.toClass(type)
    } else {
        null
    }
}

/**
 * Zapisuje obiekt (Serializable) do SharedPreferences.
 * Wymaga SharedPreferences.Editor (czyli musi być wywołane po .edit()).
 * */
@Throws(JsonIOException::class)
fun SharedPreferences.Editor.putSerializable(
    key: String,
    obj: Serializable?,
): SharedPreferences.Editor {
    val json =
        if (obj != null) {
            obj.toJson()
        } else {
            null
        }

    // A null json makes putString act like remove(key); the editor is returned for chaining and
    // still needs apply or commit.
    putString(key, json)
    return this
}

@Throws(JsonSyntaxException::class)
fun <T : Serializable> String.toClass(type: Class<T>): T = Gson().fromJson(this, type)

@Throws(JsonIOException::class)
fun Serializable.toJson(): String = Gson().toJson(this)

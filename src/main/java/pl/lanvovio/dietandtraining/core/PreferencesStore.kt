/*
 * Wraps SharedPreferences with typed reads and single-key writes, including Serializable objects
 * handled through helper extensions. Every write goes through the private edit helper, which opens
 * an editor, runs one change and applies it, so each put or remove is committed separately.
 */
package pl.lanvovio.dietandtraining.core

import android.content.SharedPreferences
import pl.lanvovio.dietandtraining.json.navigation.getSerializable
import pl.lanvovio.dietandtraining.json.navigation.putSerializable
import java.io.Serializable

class PreferencesStore(private val preferences: SharedPreferences) {

    fun hasKey(key: String): Boolean {
        return preferences.contains(key)
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return preferences.getBoolean(key, defaultValue)
    }

    fun getInt(key: String, defaultValue: Int): Int {
        return preferences.getInt(key, defaultValue)
    }

    fun <T : Serializable> getStoredObject(key: String, clazz: Class<T>): T? {
        // Checking contains first means an absent key returns null without ever calling
        // getSerializable.
        return if (preferences.contains(key)) {
            preferences.getSerializable(key, clazz)
        } else null
    }

    fun getString(key: String, defaultValueString: String?): String? {
        return preferences.getString(key, defaultValueString)
    }

    fun putBoolean(key: String, value: Boolean) {
        preferences.edit {

            putBoolean(key, value)
        }
    }

    fun putInt(key: String, value: Int) {
        preferences.edit {

            putInt(key, value)
        }
    }

    fun putStoredObject(key: String, value: Serializable) {
        preferences.edit {

            putSerializable(key, value)
        }
    }

    fun putString(key: String, text: String?) {
        preferences.edit {

            putString(key, text)
        }
    }

    fun remove(key: String) {
        preferences.edit {
            remove(key)
        }
    }
}

/**
 * The first apply is Kotlin's scope function that runs the edits on the editor; the trailing apply
 * is Editor.apply, which updates memory at once and writes to disk in the background.
 */
private inline fun SharedPreferences.edit(action: SharedPreferences.Editor.() -> Unit) = edit().apply(action).apply()

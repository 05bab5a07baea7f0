/*
 * Copies each Bundle key and its value into a new HashMap.
 */
package pl.lanvovio.dietandtraining.json.navigation

import android.os.Bundle

fun Bundle.toHashMap(): HashMap<String, Any?> {
    val ret = HashMap<String, Any?>()
    for (key in this.keySet()) {
        val value = get(key)
        ret[key] = value
    }
    return ret
}

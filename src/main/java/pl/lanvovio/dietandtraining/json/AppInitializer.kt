/*
 * Contract for a component that sets itself up from an Android Context.
 */
package pl.lanvovio.dietandtraining.json

import android.content.Context

interface AppInitializer {
    fun initialize(context: Context)
}

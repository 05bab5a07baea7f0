/*
 * Supplies a Gson whose Date fields are written and parsed with the day-only yyyy-MM-dd pattern.
 */
package pl.lanvovio.dietandtraining.core.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Provides
import dagger.Reusable

object GsonModule {
    @Provides
    @Reusable
    @JvmStatic
    fun createGson(): Gson =
        GsonBuilder()
            .setDateFormat("yyyy-MM-dd")
            .create()
}

/*
 * Supplies a new SpotifyAuth instance, which Dagger may reuse under @Reusable.
 */
package pl.lanvovio.dietandtraining.core.di

import com.jalvito.spotifyplayer.auth.SpotifyAuth
import dagger.Provides
import dagger.Reusable

object SpotifyModule {

    @Provides
    @Reusable
    @JvmStatic
    fun createSpotifyPlayer() =
        SpotifyAuth()
}

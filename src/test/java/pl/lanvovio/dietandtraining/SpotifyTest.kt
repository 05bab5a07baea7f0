/*
 * Tests the workout player's Spotify music. It covers picking a playlist and a track through the
 * two picker screens, the login request when a playlist is saved but no token is, and refusing to
 * enable Spotify for a non-premium account. spotifyAccount registers one user with one two-track
 * playlist through SpotifyApi. Tokens and choices live in PlayerPreferences, which the tests write
 * before building screens and read afterwards. Results travel back by hand, from the tracks screen
 * to the playlists screen to the player.
 */
package pl.lanvovio.dietandtraining

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jalvito.spotifyplayer.PlayerPreferences
import com.jalvito.spotifyplayer.playlists.PlaylistsActivity
import com.jalvito.spotifyplayer.tracks.TracksActivity
import com.spotify.sdk.android.auth.AuthorizationResponse
import kaaes.spotify.webapi.android.SpotifyApi
import kaaes.spotify.webapi.android.models.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import pl.lanvovio.dietandtraining.core.injection.SharedPreferencesFactory
import pl.lanvovio.dietandtraining.ui.player.container.PlayerActivity
import pl.lanvovio.dietandtraining.ui.trainings.program.settings.container.ProgramSettingsActivity
import android.view.View

@RunWith(RobolectricTestRunner::class)
class SpotifyTest : AppTest() {

    /**
     * Every account gets the same playlist p1 with two tracks, "Run" at index 0 and "Jump" at
     * index 1. The token serves as the account key and also forms the user id.
     */
    private fun spotifyAccount(token: String, product: String) = SpotifyApi.addAccount(token,
        UserPrivate().apply { id = "u-$token"; display_name = "Ann"; this.product = product },
        listOf(PlaylistSimple().apply {
            id = "p1"; name = "Workout mix"; uri = "spotify:playlist:p1"
            owner = UserPublic().apply { id = "u-$token"; display_name = "Ann" }
            // total matches the two tracks listed below.
            tracks = PlaylistTracksInformation().apply { total = 2 }
        }),
        mapOf("p1" to listOf("Run", "Jump").map { title -> PlaylistTrack().apply { track = Track().apply {
            name = title; album = AlbumSimple().apply { name = "Gym" }
            artists = listOf(ArtistSimple().apply { name = "DJ" }) } } }))

    private fun RecyclerView.clickRow(position: Int) {
        // measure(0, 0) passes unspecified specs, then an explicit 1080 by 1920 layout gives the
        // list room to create view holders. Without it, findViewHolderForAdapterPosition returns
        // null and !! throws.
        measure(0, 0); layout(0, 0, 1080, 1920)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun aTrackChosenInThePickersPlaysInTheWorkoutPlayer() {
        signedIn(backend, "music@test.local")
        spotifyAccount("premium-token", "premium")
        // The same date is passed to the player below.
        dayReady("2026-05-05")
        val app = RuntimeEnvironment.getApplication()
        // Spotify is enabled by writing the preference directly, not through the settings switch.
        SharedPreferencesFactory.provideSharedPreferences(app).edit().putBoolean("pref-program-spotify-enable", true).commit()
        PlayerPreferences.getInstance(app).putString("token", "premium-token")
        // The expiry is an absolute time in milliseconds one hour past now, so it does not lapse
        // during the test.
        PlayerPreferences.getInstance(app).putLong("token_expires_in", System.currentTimeMillis() + 3600_000)
        val player = Robolectric.buildActivity(PlayerActivity::class.java,
            Intent(app, PlayerActivity::class.java).putExtra(PlayerActivity.EXTRA_DATE, "2026-05-05")).setup().get()
        player.findViewById<View>(R.id.ib_music_settings).performClick()
        val pick = shadowOf(player).nextStartedActivityForResult
        val playlists = Robolectric.buildActivity(PlaylistsActivity::class.java, pick.intent).setup().get()
        val list = playlists.findViewById<RecyclerView>(R.id.rv_playlists)
        // Playlists load only after idling; the single expected row is p1.
        assertTrue(idleUntil { list.adapter!!.itemCount == 1 })
        list.clickRow(0)
        val tracksIntent = shadowOf(playlists).nextStartedActivityForResult
        val tracks = Robolectric.buildActivity(TracksActivity::class.java, tracksIntent.intent).setup().get()
        val trackList = tracks.findViewById<RecyclerView>(R.id.rv_tracks)
        assertTrue(idleUntil { trackList.adapter!!.itemCount == 2 })
        // Row 1 is the second track, and its index is what ends up stored as track_id.
        trackList.clickRow(1)
        // Results between built activities are not routed by themselves, so the tracks screen's
        // result is handed to the playlists screen, which must finish with it.
        shadowOf(playlists).receiveResult(tracksIntent.intent, shadowOf(tracks).resultCode, shadowOf(tracks).resultIntent)
        assertTrue(playlists.isFinishing)
        // The playlists screen's result is delivered to the player as the reply to the
        // music-settings request.
        shadowOf(player).receiveResult(pick.intent, shadowOf(playlists).resultCode, shadowOf(playlists).resultIntent)
        // The playlist URI is checked inside a wait. The track index is read only once that wait
        // holds.
        assertTrue(idleUntil { PlayerPreferences.getInstance(app).getString("playlis_uri", "") == "spotify:playlist:p1" })
        // With -1 as the default, a missing value fails against 1.
        assertEquals(1L, PlayerPreferences.getInstance(app).getLong("track_id", -1))
    }

    @Test
    fun playWithASavedPlaylistButNoSessionAsksForLogin() {
        signedIn(backend, "music-login@test.local")
        dayReady("2026-05-06")
        val app = RuntimeEnvironment.getApplication()
        SharedPreferencesFactory.provideSharedPreferences(app).edit().putBoolean("pref-program-spotify-enable", true).commit()
        // Only a playlist is saved and no token is written, so Play must start Spotify's login
        // activity.
        PlayerPreferences.getInstance(app).putString("playlis_uri", "spotify:playlist:p1")
        val player = Robolectric.buildActivity(PlayerActivity::class.java,
            Intent(app, PlayerActivity::class.java).putExtra(PlayerActivity.EXTRA_DATE, "2026-05-06")).setup().get()
        player.findViewById<View>(R.id.btn_play).performClick()
        assertEquals("com.spotify.sdk.android.auth.LoginActivity", shadowOf(player).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun nonPremiumUserCannotTurnSpotifyOn() {
        signedIn(backend, "free-spotify@test.local")
        spotifyAccount("free-token", "free")
        // The backend pairs the code in the reply below with the free account's token.
        backend.addSpotifyLogin("free-code", "free-token")
        val app = RuntimeEnvironment.getApplication()
        val settings = Robolectric.buildActivity(ProgramSettingsActivity::class.java,
            ProgramSettingsActivity.newIntent(app, "2026-12-17")).setup().get()
        val spotify = settings.findViewById<SwitchMaterial>(R.id.sw_spotify)
        spotify.performClick()
        val login = shadowOf(settings).nextStartedActivityForResult
        assertEquals("com.spotify.sdk.android.auth.LoginActivity", login.intent.component!!.className)
        val reply = Intent().putExtra("EXTRA_AUTH_RESPONSE",
            Bundle().apply { putParcelable("response", AuthorizationResponse.fromUri(Uri.parse("app://spotify?code=free-code"))) })
        shadowOf(settings).receiveResult(login.intent, Activity.RESULT_OK, reply)
        val message = app.getString(R.string.program_settings_spotify_non_premium)
        // The message is searched for among the texts under the settings screen's own decor view.
        assertTrue(idleUntil { message in settings.window.decorView.texts() })
        // The switch ends unchecked even though it was clicked.
        assertFalse(spotify.isChecked)
    }
}

package pl.lanvovio.dietandtraining.core.model

import com.google.gson.annotations.SerializedName

/**
 * Spotify tokens handed out by the API; expiresIn is in seconds.
 */
data class SpotifyTokens(
    @SerializedName("access_token") var accessToken: String?,
    @SerializedName("refresh_token") var refreshToken: String?,
    @SerializedName("expires_in") var expiresIn: Long,
)

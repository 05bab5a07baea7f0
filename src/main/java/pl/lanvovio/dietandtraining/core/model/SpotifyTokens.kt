package pl.lanvovio.dietandtraining.core.model

/**
 * Spotify tokens handed out by the API; expiresIn is in seconds.
 */
data class SpotifyTokens(
    var accessToken: String?,
    var refreshToken: String?,
    var expiresIn: Long,
)

package pl.lanvovio.dietandtraining.core.model.wrapper

/**
 * The token returned by sign-in and sign-up; null when the reply carries none.
 */
data class AuthTokenResponseWrapper(
    var authToken: String? = null,
)

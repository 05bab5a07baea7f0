package pl.lanvovio.dietandtraining.core.model.wrapper

import com.google.gson.annotations.SerializedName

/**
 * The token returned by sign-in and sign-up; null when the reply carries none.
 */
data class AuthTokenResponseWrapper(
    @SerializedName("token") var authToken: String? = null,
)

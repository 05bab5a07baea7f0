/*
 * Pulls the OAuth token out of the Google login and register mutation results, turning an error
 * result into an exception.
 */
package pl.lanvovio.dietandtraining.network.api.auth

import pl.lanvovio.dietandtraining.GoogleAuthMutation
import pl.lanvovio.dietandtraining.GoogleRegisterMutation
import pl.lanvovio.dietandtraining.data.exceptions.ClientAuthException

/**
 * Gives the token, throws ClientAuthException when the result is an OAuth exception, and returns
 * null when auth, the login result or both variants are missing.
 */
fun GoogleAuthMutation.Data.extractGoogleAuthToken() : String?{
    return this.auth?.loginViaGoogle?.let {
        when {
            it.asOauthToken != null -> it.asOauthToken.token
            it.asOauthException != null -> throw ClientAuthException()
            else -> null
        }
    }
}

/**
 * Same three outcomes as the login version, read from registerViaGoogle.
 */
fun GoogleRegisterMutation.Data.extractGoogleRegisterToken() : String?{
    return this.auth?.registerViaGoogle?.let {
        when{
            it.asOauthToken != null -> it.asOauthToken.token
            it.asOauthException != null -> throw ClientAuthException()
            else -> null
        }
    }
}

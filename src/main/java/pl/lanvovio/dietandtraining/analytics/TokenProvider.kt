/*
 * Contract for fetching a token from a context, storing and removing tokens by key, logging events
 * with Bundle params, and starting sign-in for a client id.
 */
package pl.lanvovio.dietandtraining.analytics

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import java.io.IOException

interface TokenProvider {
    @Throws(GooglePlayServicesNotAvailableException::class, GooglePlayServicesRepairableException::class, IOException::class)
    fun fetchToken(context: Context?): String?
    fun storeToken(key: String?, value: String?)
    fun removeToken(key: String?)
    fun logEvent(event: String?, params: Bundle?)
    fun startSignIn(activity: Activity?, clientId: String?)
}

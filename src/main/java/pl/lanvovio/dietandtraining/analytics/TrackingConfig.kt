package pl.lanvovio.dietandtraining.analytics

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Firebase Analytics behind the TokenProvider calls: storeToken sets a user property, removeToken
 * the user id, startSignIn the current screen. fetchToken gives the advertising id.
 */
class TrackingConfig(private val firebaseAnalytics: FirebaseAnalytics) : TokenProvider {

    // Firebase Analytics parameter names.
    val currencyKey: String = "currency"
    val orderIdKey: String = "transaction_id"
    val valueKey: String = "value"

    override fun fetchToken(context: Context?): String? =
        AdvertisingIdClient.getAdvertisingIdInfo(context!!).id

    override fun storeToken(key: String?, value: String?) {
        firebaseAnalytics.setUserProperty(key!!, value)
    }

    override fun removeToken(key: String?) {
        firebaseAnalytics.setUserId(key)
    }

    override fun logEvent(event: String?, params: Bundle?) {
        firebaseAnalytics.logEvent(event!!, params)
    }

    override fun startSignIn(activity: Activity?, clientId: String?) {
        firebaseAnalytics.setCurrentScreen(activity!!, clientId, null)
    }
}

/*
 * Contract to initialise with a context, emit readiness, build an intent and pull a URL from an
 * intent.
 */
package pl.lanvovio.dietandtraining.json.auth

import android.content.Context
import android.content.Intent
import io.reactivex.Observable

interface DeepLinkHandler {
    fun initialize(context: Context)
    fun observeReady(): Observable<Boolean>
    fun createIntent(): Intent
    fun extractUrl(intent: Intent?): String?
}

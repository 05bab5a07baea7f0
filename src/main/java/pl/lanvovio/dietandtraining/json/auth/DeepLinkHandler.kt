package pl.lanvovio.dietandtraining.json.auth

import android.content.Context
import android.content.Intent
import m.a.k_2

/**
 * extractUrl may return null, so callers must handle intents without a link.
 */
interface DeepLinkHandler {
    fun initialize(context: Context)
    fun observeReady(): k_2<Boolean>
    fun createIntent(): Intent
    fun extractUrl(intent: Intent): String?
}

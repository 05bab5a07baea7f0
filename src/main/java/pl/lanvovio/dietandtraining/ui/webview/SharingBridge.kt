/*
 * Adds a script-callable sharing entry to AppBridge, so its listener must also implement
 * openSharing.
 */
package pl.lanvovio.dietandtraining.ui.webview

import android.webkit.JavascriptInterface

class SharingBridge(private val listener: SharingBridge.Companion.Listener) : AppBridge(listener) {

    @JavascriptInterface
    fun callSharingActivity(url: String) {
        listener.openSharing(url)
    }

    companion object {
        interface Listener : AppBridge.Companion.WebViewListener {
            fun openSharing(url : String)
        }
    }
}

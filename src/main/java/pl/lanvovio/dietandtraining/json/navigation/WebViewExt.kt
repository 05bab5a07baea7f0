/*
 * Sends a PostMessage of action and payload to the page by running window.postMessage with its
 * Gson JSON and the target origin, with no result callback.
 */
package pl.lanvovio.dietandtraining.json.navigation

import com.google.gson.Gson
import im.delight.android.webview.AdvancedWebView
import pl.lanvovio.dietandtraining.ui.webview.model.PostMessage

fun AdvancedWebView.postMessage(
    action: String,
    payload: HashMap<String, Any?>,
    targetOrigin: String
) {
    val message = PostMessage(action, payload)
    evaluateJavascript(
        "window.postMessage(" + Gson().toJson(message) + ", \"" + targetOrigin + "\")",
        null
    )
}

/*
 * Exposes native callbacks to page JavaScript in a WebView and forwards each call to the host's
 * WebViewListener. The direct methods open or highlight a tab or set a title. onReceiveMessage
 * instead takes a JSON string, reads its action, and routes it to the listener or to
 * BaseApplication.logout. The class is open so SharingBridge can add more script-callable methods
 * on the same listener.
 */
package pl.lanvovio.dietandtraining.ui.webview

import android.webkit.JavascriptInterface
import com.google.gson.Gson
import com.google.gson.JsonParser
import pl.lanvovio.dietandtraining.BaseApplication
import pl.lanvovio.dietandtraining.ui.main.model.RouteChange
import pl.lanvovio.dietandtraining.ui.webview.model.PostMessage

open class AppBridge(private val listener: AppBridge.Companion.WebViewListener) {

    companion object {
        const val ACTION_REQUEST_APP_INFO = "request_app_info"
        const val ACTION_RESPONSE_APP_INFO = "response_app_info"
        const val ACTION_LOGOUT = "app_logout"
        const val ACTION_REMOVE_LAST_ROUTE = "remove_last_route"
        const val ACTION_ROUTE_CHANGED = "route_changed"

        interface WebViewListener {
            fun requestAppInfo()
            fun openTab(url: String, tab: String)
            fun removeLastRoute()
            fun routeChanged(route : RouteChange)
            fun highlightTab(tab: String)
            fun updateTitle(title: String)
        }
    }

    /**
     * The WebView runs script-called methods on its own background thread, so every listener call
     * here arrives off the main thread.
     */
    @JavascriptInterface
    fun callNativeApp(url: String, tab :  String) {
        listener.openTab(url, tab)
    }

    // Called by the script the fragment runs on each history update.
    @JavascriptInterface
    fun highlightTab(tab: String) = listener.highlightTab(tab)

    @JavascriptInterface
    fun updateTitle(title: String) = listener.updateTitle(title)

    @JavascriptInterface
    fun onReceiveMessage(message: String) {
        val jsonElement = JsonParser().parse(message)
        val postMessage: PostMessage = Gson().fromJson(jsonElement, PostMessageTypeToken().type)

        // Actions without a branch, including response_app_info, are ignored without error.
        when (postMessage.action) {
            ACTION_REQUEST_APP_INFO -> listener.requestAppInfo()
            ACTION_REMOVE_LAST_ROUTE -> listener.removeLastRoute()
            ACTION_ROUTE_CHANGED -> listener.routeChanged(RouteChange.fromPayload(postMessage.payload as HashMap<String, Any>))
            ACTION_LOGOUT -> BaseApplication.logout()
        }
    }

}

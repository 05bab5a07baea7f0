/*
 * Passes WebView full-screen requests, such as video, to an optional listener and keeps at most
 * one custom view at a time.
 */
package pl.lanvovio.dietandtraining.ui.webview.client

import android.view.View
import android.webkit.WebChromeClient

class FullScreenChromeClient(private val listener: FullScreenListener?) : WebChromeClient() {

    private var customView: View? = null
    private var customViewCallback: CustomViewCallback? = null

    override fun onHideCustomView() {
        super.onHideCustomView()
        if (customView != null) {
            listener?.onCloseFullScreen(customView!!)
            customView = null
        }
        customViewCallback?.onCustomViewHidden()
    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback?) {
        // A second show request while a view is active is refused by telling its callback that the
        // view is already hidden.
        if (customView != null) {
            callback?.onCustomViewHidden()
            return
        }
        customView = view
        customViewCallback = callback
        listener?.onEnterFullScreen(view)
    }

    interface FullScreenListener {
        fun onEnterFullScreen(fullScreenView: View)

        fun onCloseFullScreen(fullScreenView: View)
    }
}

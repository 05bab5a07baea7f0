/*
 * Links a loaded page to native code by installing a SharingBridge as the script object named
 * Android and a UrlWebViewClient that reports page events. Both take this fragment as their
 * listener, so script calls and navigation callbacks all end up here or in WebViewFragment. The
 * factory methods put the URL into the arguments bundle together with either a title or a
 * hide-toolbar flag.
 */
package pl.lanvovio.dietandtraining.ui.webview

import android.os.Bundle
import androidx.annotation.StringRes
import pl.lanvovio.dietandtraining.BaseApplication
import pl.lanvovio.dietandtraining.core.utils.UtilString
import pl.lanvovio.dietandtraining.core.model.Url
import pl.lanvovio.dietandtraining.ui.sharing.SharingActivity
import pl.lanvovio.dietandtraining.ui.webview.client.UrlWebViewClient

class WebViewFragment2 : WebViewFragment(),  SharingBridge.Companion.Listener {

    companion object {
        fun newInstance(url: Url, title: String): WebViewFragment2 {
            val fragment = WebViewFragment2()
            val args = Bundle()
            args.putString(WebViewFragment.ARG_URL, url.url)
            args.putString(WebViewFragment.ARG_TITLE, title)
            fragment.arguments = args
            return fragment
        }

        fun newInstanceWithTitleRes(url: String, @StringRes titleRes: Int): WebViewFragment2 {
            return newInstance(Url(url), UtilString.getString(titleRes))
        }

        fun newInstanceHideToolbar(url: String, hideToolbar: Boolean): WebViewFragment2 {
            val fragment = WebViewFragment2()
            val args = Bundle()
            args.putString(WebViewFragment.ARG_URL, url)
            args.putBoolean(WebViewFragment.ARG_HIDE_TOOLBAR, hideToolbar)
            fragment.arguments = args
            return fragment
        }
    }

    override fun openSharing(url: String) {
        // requireContext throws if the fragment is detached, for example when a script call
        // arrives after the fragment has been removed.
        requireContext().startActivity(SharingActivity.createIntent(BaseApplication.instance, url))
    }

    override fun addJsBridge() {
        if (binding?.webView != null) {
            binding?.webView
                ?.addJavascriptInterface(SharingBridge(this), "Android")
        }
    }

    override fun createWebViewClient(): UrlWebViewClient {
        return UrlWebViewClient(this)
    }

}

/*
 * Reports WebView page lifecycle events to a WebClientListener and takes over every navigation, so
 * the WebView never loads a clicked link itself. Each URL goes to either openPdf or openUrl,
 * depending on a substring check.
 */
package pl.lanvovio.dietandtraining.ui.webview.client

import android.annotation.TargetApi
import android.graphics.Bitmap
import android.os.Build
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class UrlWebViewClient(private val listener: WebClientListener) : WebViewClient() {

    /**
     * This matches anywhere in the URL, so both /docs/a.pdf?v=2 and /a.pdf.html are routed to
     * openPdf.
     */
    private fun isPdf(url: String) = url.contains(".pdf")

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        listener.onHistoryUpdated()
        super.doUpdateVisitedHistory(view, url, isReload)
    }

    override fun onPageFinished(view: WebView, url: String) {
        listener.onPageFinished()
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)

        listener.onPageStarted()
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        if (isPdf(url)) {
            listener.openPdf(url)

            return true
        }

        listener.openUrl(url)

        return true
    }

    @TargetApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        if (isPdf(request.url.toString())) {
            listener.openPdf(request.url.toString())

            return true
        }

        listener.openUrl(url)

        return true
    }
}

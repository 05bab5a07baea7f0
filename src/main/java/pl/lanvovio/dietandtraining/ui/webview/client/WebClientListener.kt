/*
 * Page and navigation events that UrlWebViewClient forwards to its host.
 */
package pl.lanvovio.dietandtraining.ui.webview.client

interface WebClientListener {
    fun onPageStarted()
    fun openPdf(url: String)
    fun onPageFinished()
    fun openUrl(url: String)
    fun onHistoryUpdated()
}

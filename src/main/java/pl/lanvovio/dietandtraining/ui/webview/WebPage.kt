/*
 * Static pages that WebViewActivity can open, each mapped to a path.
 */
package pl.lanvovio.dietandtraining.ui.webview

enum class WebPage {
    TERMS,
    POLICY,
    PAYMENT,
}

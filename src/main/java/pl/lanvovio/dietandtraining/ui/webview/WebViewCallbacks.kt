package pl.lanvovio.dietandtraining.ui.webview

import pl.lanvovio.dietandtraining.ui.main.model.RouteChange

/**
 * Title, navigation and route events that a screen hosting a web view handles.
 */
interface WebViewCallbacks {
    fun setTitle(title: String)
    fun navigateBack()
    fun openTab(url: String, tab: String)
    fun routeChanged(route : RouteChange)
    fun finishWebView()
    // Selects the bottom tab of the given identifier (the main screen's MainView.showTitle).
    fun showTitle(title: String)
}

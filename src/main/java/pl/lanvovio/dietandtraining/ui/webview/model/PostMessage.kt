package pl.lanvovio.dietandtraining.ui.webview.model

/**
 * A message exchanged with the web page through window.postMessage and the JS bridge: an action
 * name and its payload (JSON object).
 */
data class PostMessage(val action: String, val payload: HashMap<String, Any?>)

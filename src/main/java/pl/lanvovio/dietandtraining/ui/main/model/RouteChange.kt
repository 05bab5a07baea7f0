/*
 * Route change event that fromPayload builds by reading three String values from a payload map.
 */
package pl.lanvovio.dietandtraining.ui.main.model

data class RouteChange(val path: String, val tabIdentifier: String, val pageTitle: String) : NavigationEvent() {

    companion object RouteChangeFactory {
        /**
         * A missing key or a non-String value makes its cast throw.
         */
        fun fromPayload(payload: HashMap<String, Any>) =
            RouteChange(
                payload["path"] as String,
                payload["mobileAppTabIdentifier"] as String,
                payload["mobileAppPageTitle"] as String
            )
    }
}

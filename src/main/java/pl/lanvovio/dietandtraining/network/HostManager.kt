/*
 * Picks the API and front-end base URLs: a non-empty override wins, and otherwise the host mapped
 * to LocaleManager's current language is used. The language is read on every access, so a language
 * change takes effect at once. The overrides start from JVM properties in init but remain
 * writable. buildUrl prepends the front host to an endpoint path. isInternalDomain compares a
 * URL's host, with a leading "www" prefix removed, against every mapped host and both properties.
 */
package pl.lanvovio.dietandtraining.network

import pl.lanvovio.dietandtraining.locale.AppLanguage
import pl.lanvovio.dietandtraining.locale.LocaleManager

class HostManager(private val languageManager: LocaleManager) {
    // Set to point the app at another server (e.g. a local backend); empty means the per-language host.
    var apiOverride: String = ""
    var frontOverride: String = ""

    init {
        // The setting for a local or test server: the JVM properties app.api.host / app.front.host
        // (e.g. http://127.0.0.1:8080) replace the per-language hosts.
        apiOverride = System.getProperty("app.api.host", apiOverride)
        frontOverride = System.getProperty("app.front.host", frontOverride)
    }

    /**
     * If the current language is missing from apiHosts, this throws IllegalStateException.
     */
    val apiHost: String
        get() = when {
            apiOverride.isNotEmpty() -> apiOverride
            else -> apiHosts[languageManager.language] ?: error("HostManager::api")
        }

    val frontHost: String
        get() = when {
            frontOverride.isNotEmpty() -> frontOverride
            else -> frontHosts[languageManager.language] ?: error("HostManager::front")
        }

    fun buildUrl(endpoint: String): String {
        // No separator is added here, and the EndpointPaths values already begin with "/".
        return "$frontHost$endpoint"
    }

    companion object {
        val apiHosts = mapOf(
            AppLanguage.EN to "",
            AppLanguage.PL to "https://api.dietapp.example",
            AppLanguage.DE to "",
            AppLanguage.CS to ""
        )

        val frontHosts = mapOf(
            AppLanguage.EN to "",
            AppLanguage.PL to "https://app.dietapp.example",
            AppLanguage.DE to "",
            AppLanguage.CS to ""
        )

        /**
         * A null URL returns false. Being in the companion, this reads the properties directly and
         * ignores overrides set later on an instance.
         */
        fun isInternalDomain(url: String?): Boolean {
            return url != null && listOf(apiHosts.values.toList(), frontHosts.values.toList())
                .flatten()
                .plus(listOf(System.getProperty("app.api.host", ""), System.getProperty("app.front.host", "")))
                .mapNotNull { it.domain() }
                .contains(url.domain())
        }
    }
}

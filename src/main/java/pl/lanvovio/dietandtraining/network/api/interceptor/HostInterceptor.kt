/*
 * Rewrites a request URL when its host matches an entry in the static host tables on HostManager.
 * API hosts are checked first, then front hosts, and the replacement base comes from the injected
 * manager's current values. Requests to any other host pass through untouched.
 */
package pl.lanvovio.dietandtraining.network.api.interceptor

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

import pl.lanvovio.dietandtraining.network.HostManager

// Sends requests aimed at a known API or front host to the host currently chosen by the host manager.
class HostInterceptor(private val hostManager: HostManager) : Interceptor{
    override fun intercept(chain: Interceptor.Chain): Response {
        val incomingHost = chain.request().url().host()
        // Matches when the incoming host is contained in any table value, not only on an exact
        // key.
        val apiHostMatch = HostManager.apiHosts.values.find { it.contains(incomingHost) }
        val frontHostMatch = HostManager.frontHosts.values.find { it.contains(incomingHost) }
        val newHost =
            when{
                // If a host appears in both tables, the API host wins.
                apiHostMatch != null -> hostManager.apiHost
                frontHostMatch != null -> hostManager.frontHost
                else -> return chain.proceed(chain.request())
            }
        val newRequestBuilder = chain.request().newBuilder()
        val url = chain.request().url()
        // The new URL is the host string followed by the encoded path and query. A host value H
        // with path /shop/products and query a=1 gives H/shop/products?a=1, so the host value must
        // carry the scheme, and HttpUrl.get throws if the result does not parse.
        newRequestBuilder.url(HttpUrl.get(newHost + url.encodedPath() + (url.encodedQuery()?.let { "?$it" } ?: "")))
        return chain.proceed(newRequestBuilder.build())
    }

}

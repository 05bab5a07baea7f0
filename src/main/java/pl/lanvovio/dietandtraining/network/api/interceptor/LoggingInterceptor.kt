/*
 * Debug logging interceptor. It forwards the request with a User-Agent header added, then logs one
 * line for the request and one for the response through Timber. Request and response bodies are
 * read from in-memory copies so the caller can still consume them. Bodies for the token endpoint
 * are replaced by a placeholder.
 */
package pl.lanvovio.dietandtraining.network.api.interceptor

import java.nio.charset.Charset

import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response

import okio.Buffer

import org.jetbrains.anko.AnkoLogger

import pl.lanvovio.dietandtraining.network.api.auth.AuthApi

class LoggingInterceptor : Interceptor, AnkoLogger{
    /**
     * Writes the body into a fresh buffer; the forwarded request is not affected.
     */
    private fun readRequestBody(requestBody: RequestBody) : String {
        val requestBufferedSink = Buffer()
        requestBody.writeTo(requestBufferedSink)
        return requestBufferedSink.readUtf8()
    }

    // Reads a copy of the buffered body so the response can still be consumed.
    private fun readResponseBody(response: Response, charsetName : String = "UTF-8") : String? {
        val source = response.body()?.source()
        // Pulls the whole response body into memory before copying it, so large bodies are held in
        // full.
        source?.request(Long.MAX_VALUE)
        return source?.buffer()?.clone()?.readString(Charset.forName(charsetName))

    }

    /**
     * Logging happens only after the response returns, so a failed call throws before any line is
     * written.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val userAgentRequestBuilder = request.newBuilder()
        userAgentRequestBuilder.addHeader("User-Agent", AuthApi.userAgent)
        val response = chain.proceed(userAgentRequestBuilder.build())
        // Any URL containing the token path counts, so both bodies of the login call are hidden
        // from the log.
        val carriesCredentials = request.url().toString().contains("get-auth-token")
        val requestBodyText = if (carriesCredentials) "[hidden]" else request.body()?.let { readRequestBody(it) }
        val responseBodyText = if (carriesCredentials) "[hidden]" else readResponseBody(response)
        // Logs the original request, without the added User-Agent header.
        timber.log.Timber.d("---> ${request.method()} ${request.url()} $requestBodyText")
        timber.log.Timber.d("<--- ${response.code()} ${response.message()} $responseBodyText")
        return response
    }

}

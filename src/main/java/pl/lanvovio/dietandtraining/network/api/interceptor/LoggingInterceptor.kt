package pl.lanvovio.dietandtraining.network.api.interceptor

import java.nio.charset.Charset

import okhttp3.Interceptor as u
import okhttp3.RequestBody as b0
import okhttp3.Response as c0

import okio.Buffer as f_2

import org.jetbrains.anko.AnkoLogger as d

import pl.lanvovio.dietandtraining.network.api.auth.AuthApi

class LoggingInterceptor : u, d{
    private fun readRequestBody(requestBody: b0) : String {
        val requestBufferedSink = f_2()
        requestBody.writeTo(requestBufferedSink)
        return requestBufferedSink.readUtf8()
    }

    // Reads a copy of the buffered body so the response can still be consumed.
    private fun readResponseBody(response: c0, charsetName : String = "UTF-8") : String? {
        val source = response.body()?.source()
        // Requesting Long.MAX_VALUE pulls the whole body into memory before it is copied.
        source?.request(Long.MAX_VALUE)
        return source?.buffer()?.clone()?.readString(Charset.forName(charsetName))

    }

    override fun intercept(chain: u.Chain): c0 {
        val request = chain.request()
        val userAgentRequestBuilder = request.newBuilder()
        userAgentRequestBuilder.addHeader("User-Agent", AuthApi.userAgent)
        val response = chain.proceed(userAgentRequestBuilder.build())
        // Must match the auth path in AuthApi; if that path changes, email and password would
        // reach the log.
        val carriesCredentials = request.url().toString().contains("get-auth-token")
        // A request with no body is logged as null.
        val requestBodyText = if (carriesCredentials) "[hidden]" else request.body()?.let { readRequestBody(it) }
        val responseBodyText = if (carriesCredentials) "[hidden]" else readResponseBody(response)
        timber.log.Timber.d("---> ${request.method()} ${request.url()} $requestBodyText")
        timber.log.Timber.d("<--- ${response.code()} ${response.message()} $responseBodyText")
        return response
    }

}

package pl.lanvovio.dietandtraining.network.api.interceptor

import java.nio.charset.Charset

import o.b0
import o.c0
import o.u

import okio.f_2

import org.jetbrains.anko.d

import pl.lanvovio.dietandtraining.network.api.auth.AuthApi

class LoggingInterceptor : u, d{
    private fun readRequestBody(requestBody: b0) : String {
        val requestBufferedSink = f_2()
        requestBody.h(requestBufferedSink)
        return requestBufferedSink.q0()
    }

    // Reads a copy of the buffered body so the response can still be consumed.
    private fun readResponseBody(response: c0, charsetName : String = "UTF-8") : String? {
        val source = response.a()?.q()
        // Requesting Long.MAX_VALUE pulls the whole body into memory before it is copied.
        source?.request(Long.MAX_VALUE)
        return source?.b()?.clone()?.Z(Charset.forName(charsetName))

    }

    override fun a(chain: u.a): c0 {
        val request = chain.k()
        val userAgentRequestBuilder = request.g()
        userAgentRequestBuilder.a("User-Agent", AuthApi.userAgent)
        val response = chain.c(userAgentRequestBuilder.b())
        // Must match the auth path in AuthApi; if that path changes, email and password would
        // reach the log.
        val carriesCredentials = request.i().toString().contains("get-auth-token")
        // A request with no body is logged as null.
        val requestBodyText = if (carriesCredentials) "[hidden]" else request.a()?.let { readRequestBody(it) }
        val responseBodyText = if (carriesCredentials) "[hidden]" else readResponseBody(response)
        r.a.a.e("---> ${request.f()} ${request.i()} $requestBodyText")
        r.a.a.e("<--- ${response.i()} ${response.x()} $responseBodyText")
        return response
    }

}

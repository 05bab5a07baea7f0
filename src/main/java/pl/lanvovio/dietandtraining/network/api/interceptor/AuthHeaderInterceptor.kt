/*
 * OkHttp interceptor that adds the auth token and fixed client headers to each request.
 */
package pl.lanvovio.dietandtraining.network.api.interceptor

import okhttp3.Interceptor
import okhttp3.Response

import pl.lanvovio.dietandtraining.BaseApplication
import pl.lanvovio.dietandtraining.network.api.auth.AuthApi

class AuthHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()

        // Read again on every request, so a token saved or cleared takes effect on the next call.
        val token = BaseApplication.getComponent().getPreferences().getToken()

        // With no stored token the request is sent without X-Authentication rather than failing.
        if(token != null) {
            requestBuilder.addHeader("X-Authentication", token)
        }

        // addHeader appends, so a User-Agent already on the request stays alongside this one.
        requestBuilder.addHeader("User-Agent", AuthApi.userAgent)
        requestBuilder.addHeader("X-Os", "Android/" + AuthApi.sdkVersion)
        requestBuilder.addHeader("X-AppVersion", "6345")
        requestBuilder.addHeader("X-Features", "training-restriction-acceptance")
        requestBuilder.addHeader("X-AppStore", "google")

        return chain.proceed(requestBuilder.build())
    }
}

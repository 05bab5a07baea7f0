package pl.lanvovio.dietandtraining.network.api.interceptor

import o.c0
import o.u

import pl.lanvovio.dietandtraining.BaseApplication
import pl.lanvovio.dietandtraining.network.api.auth.AuthApi

class AuthHeaderInterceptor : u {
    override fun a(chain: u.a): c0 {
        val requestBuilder = chain.k().g()

        // The token is read on every request, so a newly stored token applies at once.
        val token = BaseApplication.component.authTokenStorage().getToken()

        // Without a stored token the request goes out without X-Authentication.
        if(token != null) {
            requestBuilder.a("X-Authentication", token)
        }

        requestBuilder.a("User-Agent", AuthApi.userAgent)
        requestBuilder.a("X-Os", "Android/" + AuthApi.sdkVersion)
        // Must stay equal to the build number in AuthApi.userAgent.
        requestBuilder.a("X-AppVersion", "6345")
        requestBuilder.a("X-Features", "training-restriction-acceptance")
        requestBuilder.a("X-AppStore", "google")

        return chain.c(requestBuilder.b())
    }
}

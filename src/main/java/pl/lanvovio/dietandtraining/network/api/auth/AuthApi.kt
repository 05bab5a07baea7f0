package pl.lanvovio.dietandtraining.network.api.auth

import android.os.Build

import io.reactivex.Observable as k_2

import pl.lanvovio.dietandtraining.core.model.wrapper.AuthTokenResponseWrapper

import retrofit2.http.Field as b
import retrofit2.http.FormUrlEncoded as d
import retrofit2.http.POST as l_2

interface AuthApi {

    @d
    @l_2("get-auth-token")
    fun fetchAuthToken(@b("email") email : String,
                       @b("password") password : String) : k_2<AuthTokenResponseWrapper>

    /**
     * sdkVersion is read once, on first use; for example 33 gives
     * MobileApplication/6345/Android/33.
     */
    companion object AuthHeaders {
        val sdkVersion = "${Build.VERSION.SDK_INT}"

        // This build number must match X-AppVersion in AuthHeaderInterceptor.
        val userAgent = "MobileApplication/6345/Android/$sdkVersion"
        val webviewUserAgent = "Webview/$userAgent"
    }

}

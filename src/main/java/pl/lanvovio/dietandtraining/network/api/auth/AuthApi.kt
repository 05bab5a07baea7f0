/*
 * Retrofit interface for the token login endpoint, plus the user-agent strings shared by the
 * interceptors.
 */
package pl.lanvovio.dietandtraining.network.api.auth

import android.os.Build

import io.reactivex.Observable

import pl.lanvovio.dietandtraining.core.model.wrapper.AuthTokenResponseWrapper

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AuthApi {

    /**
     * Sends the credentials as form fields; the interceptors and client add headers and threading.
     */
    @FormUrlEncoded
    @POST("get-auth-token")
    fun fetchAuthToken(@Field("email") email : String,
                       @Field("password") password : String) : Observable<AuthTokenResponseWrapper>

    /**
     * Built once, when the companion is first used. An SDK level of 29 gives the user agent
     * MobileApplication/6345/Android/29.
     */
    companion object AuthHeaders {
        val sdkVersion = "${Build.VERSION.SDK_INT}"

        val userAgent = "MobileApplication/6345/Android/$sdkVersion"
        val webviewUserAgent = "Webview/$userAgent"
    }

}

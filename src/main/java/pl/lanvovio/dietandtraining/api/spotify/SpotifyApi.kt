/*
 * Declares two form-encoded POSTs that both return SpotifyTokens: one sends a code field, the
 * other a refresh_token field. Each carries a Connection: close header, so the connection is not
 * kept open after the reply.
 */
package pl.lanvovio.dietandtraining.api.spotify

import io.reactivex.Observable
import pl.lanvovio.dietandtraining.core.model.SpotifyTokens
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface SpotifyApi {

    @POST("spotify/token/refresh")
    @FormUrlEncoded
    @Headers("Connection:close")
    fun refreshToken(@Field("refresh_token") refreshToken: String): Observable<SpotifyTokens>

    @POST("spotify/token/get")
    @FormUrlEncoded
    @Headers("Connection:close")
    fun getToken(@Field("code") code: String): Observable<SpotifyTokens>

}

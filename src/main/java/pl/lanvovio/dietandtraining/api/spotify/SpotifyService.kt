/*
 * Forwards the two Spotify token requests unchanged. getToken sends a code, refreshToken sends a
 * refresh token, and both streams pass through the base class's applySchedulers before callers
 * subscribe to them.
 */
package pl.lanvovio.dietandtraining.api.spotify

import io.reactivex.Observable
import io.reactivex.Scheduler
import pl.lanvovio.dietandtraining.api.BaseRetrofitService
import pl.lanvovio.dietandtraining.core.model.SpotifyTokens
import retrofit2.Retrofit

class SpotifyService(scheduler: Scheduler, retrofit: Retrofit, api: Class<SpotifyApi>)
    : BaseRetrofitService<SpotifyApi>(scheduler, retrofit, api) {

    fun getToken(code: String): Observable<SpotifyTokens> {
        return api.getToken(code).applySchedulers()
    }

    fun refreshToken(refreshToken: String): Observable<SpotifyTokens> {
        return api.refreshToken(refreshToken).applySchedulers()
    }

}

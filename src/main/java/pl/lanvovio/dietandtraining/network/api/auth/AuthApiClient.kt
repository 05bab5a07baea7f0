/*
 * Retrofit client for token login. It delegates to AuthApi and applies the base class schedulers.
 */
package pl.lanvovio.dietandtraining.network.api.auth

import io.reactivex.Observable
import io.reactivex.Scheduler

import pl.lanvovio.dietandtraining.core.model.wrapper.AuthTokenResponseWrapper
import pl.lanvovio.dietandtraining.api.BaseRetrofitService

import retrofit2.Retrofit

class AuthApiClient(schd : Scheduler, retr : Retrofit, apiClass: Class<AuthApi>) : BaseRetrofitService<AuthApi>(schd, retr,  apiClass) {
    /**
     * Returns a cold observable: no request is sent until someone subscribes, and the result
     * arrives on the main thread.
     */
    fun requestAuthToken(email : String, password : String) : Observable<AuthTokenResponseWrapper> {
        return api.fetchAuthToken(email, password).applySchedulers()
    }
}

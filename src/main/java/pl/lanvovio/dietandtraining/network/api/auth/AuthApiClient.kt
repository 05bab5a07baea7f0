package pl.lanvovio.dietandtraining.network.api.auth

import io.reactivex.Observable as k_2
import io.reactivex.Scheduler as p_2

import pl.lanvovio.dietandtraining.core.model.wrapper.AuthTokenResponseWrapper
import pl.lanvovio.dietandtraining.api.BaseRetrofitService

import retrofit2.Retrofit as r_2

class AuthApiClient(schd : p_2, retr : r_2, apiClass: Class<AuthApi>) : BaseRetrofitService<AuthApi>(schd, retr,  apiClass) {
    /**
     * LoggingInterceptor hides this call's bodies because its URL contains get-auth-token.
     */
    fun requestAuthToken(email : String, password : String) : k_2<AuthTokenResponseWrapper> {
        return api.fetchAuthToken(email, password).applySchedulers()
    }
}

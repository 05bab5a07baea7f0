package pl.lanvovio.dietandtraining.network.api.auth

import m.a.k_2
import m.a.p_2

import pl.lanvovio.dietandtraining.core.model.wrapper.AuthTokenResponseWrapper
import pl.lanvovio.dietandtraining.api.BaseRetrofitService

import retrofit2.r_2

class AuthApiClient(schd : p_2, retr : r_2, apiClass: Class<AuthApi>) : BaseRetrofitService<AuthApi>(schd, retr,  apiClass) {
    /**
     * LoggingInterceptor hides this call's bodies because its URL contains get-auth-token.
     */
    fun requestAuthToken(email : String, password : String) : k_2<AuthTokenResponseWrapper> {
        return applySchedulers(api.fetchAuthToken(email, password))
    }
}

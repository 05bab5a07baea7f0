/*
 * Wraps UserApi so every user request goes through the base class's applySchedulers, and most
 * methods pass their arguments through unchanged. The only translation is in register, which turns
 * the Boolean sex flag into an integer and always sends the regulations field.
 */
package pl.lanvovio.dietandtraining.api.user

import io.reactivex.Observable
import io.reactivex.Scheduler
import pl.lanvovio.dietandtraining.api.BaseRetrofitService
import pl.lanvovio.dietandtraining.core.model.User
import pl.lanvovio.dietandtraining.core.model.wrapper.AdvertisingIdResponse
import pl.lanvovio.dietandtraining.core.model.wrapper.AuthTokenResponseWrapper
import pl.lanvovio.dietandtraining.core.model.wrapper.DeviceAddResponseWrapper
import pl.lanvovio.dietandtraining.core.model.wrapper.DeviceRemoveResponseWrapper
import retrofit2.Response
import retrofit2.Retrofit

class UserService(scheduler: Scheduler, retrofit: Retrofit, api: Class<UserApi>)
    : BaseRetrofitService<UserApi>(scheduler, retrofit, api) {

    fun setVideoWorkoutIntensity(intensity: String): Observable<Response<Void>> {
        return api.setVideoWorkoutIntensity(intensity).applySchedulers()
    }

    fun getUser(): Observable<User> {
        return api.getUser().applySchedulers()
    }

    fun register(email: String, plainPassword: String, name: String, isFemale: Boolean): Observable<Response<AuthTokenResponseWrapper>> {
        // true becomes 1 and false becomes 0, so register(e, p, n, false) sends isFemale=0 and
        // regulations=1; regulations is fixed at 1 whatever the caller passes.
        return api.register(email, plainPassword, name, if (isFemale) 1 else 0, 1).applySchedulers()
    }

    fun updateAdvertisingId(advertisingKey: String, advertisingId: String): Observable<AdvertisingIdResponse> {
        return api.updateAdvertisingId(advertisingKey, advertisingId).applySchedulers()
    }

    fun addDevice(token: String, name: String): Observable<DeviceAddResponseWrapper> {
        return api.addDevice(token, name).applySchedulers()
    }

    fun removeDevice(token: String): Observable<DeviceRemoveResponseWrapper> {
        return api.removeDevice(token).applySchedulers()
    }

}

/*
 * Retrofit declarations for the user account endpoints, with paths relative to the base URL. Every
 * POST is form-encoded. register and setVideoWorkoutIntensity return the raw Retrofit Response so
 * callers can read status and headers, while the other calls decode the body directly.
 */
package pl.lanvovio.dietandtraining.api.user

import io.reactivex.Observable
import pl.lanvovio.dietandtraining.core.model.User
import pl.lanvovio.dietandtraining.core.model.wrapper.AdvertisingIdResponse
import pl.lanvovio.dietandtraining.core.model.wrapper.AuthTokenResponseWrapper
import pl.lanvovio.dietandtraining.core.model.wrapper.DeviceAddResponseWrapper
import pl.lanvovio.dietandtraining.core.model.wrapper.DeviceRemoveResponseWrapper
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface UserApi {

    @GET("user")
    fun getUser(): Observable<User>

    /**
     * isFemale and regulations go out as integer fields rather than booleans; UserService does the
     * conversion.
     */
    @POST("users")
    @FormUrlEncoded
    fun register(@Field("email") email: String,
                 @Field("plainPassword") plainPassword: String,
                 @Field("name") name: String,
                 @Field("isFemale") isFemale: Int,
                 @Field("regulations") regulations: Int): Observable<Response<AuthTokenResponseWrapper>>

    @POST("user/device")
    @FormUrlEncoded
    fun addDevice(@Field("deviceToken") deviceToken: String,
                  @Field("deviceName") deviceName: String): Observable<DeviceAddResponseWrapper>

    /**
     * With a Void body, only the status carried by Response shows whether the call succeeded;
     * Connection:close asks the server to drop the connection after replying.
     */
    @POST("user/video-workout/intensity")
    @FormUrlEncoded
    @Headers("Connection:close")
    fun setVideoWorkoutIntensity(@Field("intensity") intensity: String): Observable<Response<Void>>

    /**
     * Both advertising values are sent together as form fields, and the reply is decoded into
     * AdvertisingIdResponse.
     */
    @POST("user/advertising")
    @FormUrlEncoded
    fun updateAdvertisingId(@Field("advertisingKey") advertisingKey: String, @Field("advertisingId") advertisingId: String): Observable<AdvertisingIdResponse>

    /**
     * The device is identified only by its token, the same value sent as deviceToken to addDevice.
     */
    @POST("user/device/remove")
    @FormUrlEncoded
    fun removeDevice(@Field("deviceToken") deviceToken: String): Observable<DeviceRemoveResponseWrapper>

}

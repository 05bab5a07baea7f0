/*
 * Retrofit GET on the relative path user/notifications, resolved against the Retrofit base URL,
 * returning a Message list.
 */
package pl.lanvovio.dietandtraining.api.notifications

import io.reactivex.Observable
import pl.lanvovio.dietandtraining.core.model.Message
import retrofit2.http.GET

interface NotificationsApi {

    @GET("user/notifications")
    fun fetchNotifications(): Observable<List<Message>>

}

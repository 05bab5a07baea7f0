/*
 * Exposes the user notifications request: the call goes through the Retrofit-built interface and
 * the base class's applySchedulers, with no filtering or mapping of the returned Message list.
 */
package pl.lanvovio.dietandtraining.api.notifications

import io.reactivex.Observable
import io.reactivex.Scheduler
import pl.lanvovio.dietandtraining.api.BaseRetrofitService
import pl.lanvovio.dietandtraining.core.model.Message
import retrofit2.Retrofit

class NotificationsService(scheduler: Scheduler, retrofit: Retrofit, api: Class<NotificationsApi>)
    : BaseRetrofitService<NotificationsApi>(scheduler, retrofit, api) {

    fun fetchNotifications(): Observable<List<Message>> {
        return api.fetchNotifications().applySchedulers()
    }

}

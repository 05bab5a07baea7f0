/*
 * Fetches the additional menu list from an address built on the host manager's front host, so the
 * request follows whichever host that manager reports at call time.
 */
package pl.lanvovio.dietandtraining.api.menu

import io.reactivex.Observable
import io.reactivex.Scheduler
import pl.lanvovio.dietandtraining.api.BaseRetrofitService
import pl.lanvovio.dietandtraining.data.database.room.entities.additional.AdditionalMenu
import pl.lanvovio.dietandtraining.network.HostManager
import retrofit2.Retrofit

class MenuService(private val hostManager: HostManager, scheduler: Scheduler, retrofit: Retrofit, api: Class<MenuApi>)
    : BaseRetrofitService<MenuApi>(scheduler, retrofit, api) {

    fun getAdditionalMenu(): Observable<List<AdditionalMenu>> {
        // The path is appended after a slash, so a frontHost of X gives
        // X/mobile-app/menu/additional.json; the host is read on each call, not stored at
        // construction.
        return api.fetchMenu("${hostManager.frontHost}/mobile-app/menu/additional.json").applySchedulers()
    }

}

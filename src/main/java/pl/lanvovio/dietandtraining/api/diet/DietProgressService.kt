/*
 * Wraps the diet progress endpoint. Each fetch passes the caller's URL unchanged to the
 * Retrofit-built interface and runs the resulting stream through the base class's applySchedulers
 * before returning it.
 */
package pl.lanvovio.dietandtraining.api.diet

import io.reactivex.Observable
import io.reactivex.Scheduler
import pl.lanvovio.dietandtraining.api.BaseRetrofitService
import pl.lanvovio.dietandtraining.core.model.DietProgress
import retrofit2.Retrofit

class DietProgressService(scheduler: Scheduler, retrofit: Retrofit, api: Class<DietProgressApi>)
    : BaseRetrofitService<DietProgressApi>(scheduler, retrofit, api) {

    fun fetchDietProgress(url: String): Observable<DietProgress> {
        return api.fetchDietProgress(url).applySchedulers()
    }

}

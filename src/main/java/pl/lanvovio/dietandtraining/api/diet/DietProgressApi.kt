/*
 * Retrofit GET whose full URL is supplied per call, decoded into a DietProgress stream.
 */
package pl.lanvovio.dietandtraining.api.diet

import io.reactivex.Observable
import pl.lanvovio.dietandtraining.core.model.DietProgress
import retrofit2.http.GET
import retrofit2.http.Url

interface DietProgressApi {
    @GET
    fun fetchDietProgress(@Url url: String): Observable<DietProgress>
}

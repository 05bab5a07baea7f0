/*
 * Retrofit GET that takes a complete URL on every call and decodes the body as a list of
 * AdditionalMenu records.
 */
package pl.lanvovio.dietandtraining.api.menu

import io.reactivex.Observable
import pl.lanvovio.dietandtraining.data.database.room.entities.additional.AdditionalMenu
import retrofit2.http.GET
import retrofit2.http.Url

interface MenuApi {

    @GET
    fun fetchMenu(@Url url: String): Observable<List<AdditionalMenu>>

}

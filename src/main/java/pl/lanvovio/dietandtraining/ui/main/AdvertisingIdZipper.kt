/*
 * Pairs two advertising-id responses with the first argument first, so zip-style RxJava operators
 * can emit both together; the object holds no state.
 */
package pl.lanvovio.dietandtraining.ui.main

import io.reactivex.functions.BiFunction
import pl.lanvovio.dietandtraining.core.model.wrapper.AdvertisingIdResponse

object AdvertisingIdZipper : BiFunction<AdvertisingIdResponse, AdvertisingIdResponse, Pair<AdvertisingIdResponse, AdvertisingIdResponse>> {

    override fun apply(t1: AdvertisingIdResponse, t2: AdvertisingIdResponse): Pair<AdvertisingIdResponse, AdvertisingIdResponse> {
		return t1 to t2
	}

}

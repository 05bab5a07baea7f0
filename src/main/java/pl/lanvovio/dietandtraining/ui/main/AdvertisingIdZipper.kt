package pl.lanvovio.dietandtraining.ui.main

import m.a.x.b
import pl.lanvovio.dietandtraining.core.model.wrapper.AdvertisingIdResponse

object AdvertisingIdZipper : b<AdvertisingIdResponse, AdvertisingIdResponse, Pair<AdvertisingIdResponse, AdvertisingIdResponse>> {

    /**
     * Keeps both responses as a Pair in argument order, first argument first.
     */
    override fun apply(t1: AdvertisingIdResponse, t2: AdvertisingIdResponse): Pair<AdvertisingIdResponse, AdvertisingIdResponse> {
		return t1 to t2
	}

}

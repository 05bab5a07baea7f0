package pl.lanvovio.dietandtraining.api

import m.a.k_2
import m.a.p_2

import retrofit2.r_2

abstract class BaseRetrofitService<T>(private val scheduler : p_2,
                                      private val retrofit: r_2,
                                      apiClass : Class<T>)
{


    /**
     * Created once per client, from apiClass, when the service is constructed.
     */
    protected val api : T = retrofit.c(apiClass)

    fun <O> applySchedulers(callObservable : k_2<O>) : k_2<O> =
        callObservable.K(scheduler).z(m.a.v.b.a.a())

}

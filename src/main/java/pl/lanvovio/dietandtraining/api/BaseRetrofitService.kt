package pl.lanvovio.dietandtraining.api

import io.reactivex.Observable as k_2
import io.reactivex.Scheduler as p_2
import io.reactivex.android.schedulers.AndroidSchedulers

import retrofit2.Retrofit as r_2

abstract class BaseRetrofitService<T>(private val scheduler : p_2,
                                      private val retrofit: r_2,
                                      apiClass : Class<T>)
{


    /**
     * Created once per client, from apiClass, when the service is constructed.
     */
    protected val api : T = retrofit.create(apiClass)

    fun <O> k_2<O>.applySchedulers() : k_2<O> =
        subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread())

}

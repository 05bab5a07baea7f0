/*
 * Base for Retrofit clients: it builds the API proxy and gives subclasses a way to run calls on
 * one injected scheduler while delivering results on the main thread.
 */
package pl.lanvovio.dietandtraining.api

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

import retrofit2.Retrofit

abstract class BaseRetrofitService<T>(private val scheduler : Scheduler,
                                      private val retrofit: Retrofit,
                                      apiClass : Class<T>)
{


    /**
     * Created once at construction, so every call a subclass makes goes through this one proxy.
     */
    protected val api : T = retrofit.create(apiClass)

    /**
     * Call this on each observable returned by the API before handing it out, or it stays on
     * whatever thread subscribes.
     */
    fun <O> Observable<O>.applySchedulers() : Observable<O> =
        subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread())

}

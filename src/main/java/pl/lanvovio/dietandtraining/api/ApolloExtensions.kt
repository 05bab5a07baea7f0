/*
 * Extension that runs an Apollo call as an RxJava 2 stream, with its work and its results kept on
 * separate threads.
 */
package pl.lanvovio.dietandtraining.api

import com.apollographql.apollo.api.Response

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.rx2.Rx2Apollo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The call runs on the IO scheduler and every response or error is delivered on the Android main
 * thread, so subscribers may touch views directly.
 */
fun <T> ApolloCall<T>.toObservable() : Observable<Response<T>> = Rx2Apollo.from(this).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

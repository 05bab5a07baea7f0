/*
 * Keeps one Retrofit instance in a private field and rebuilds it only when the host of
 * HostManager.apiHost no longer matches the cached base URL's host. Every instance uses the given
 * OkHttp client, the Gson converter and both the RxJava 1 and RxJava 2 call adapters.
 */
package pl.lanvovio.dietandtraining.core.di

import com.google.gson.Gson
import dagger.Reusable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import pl.lanvovio.dietandtraining.network.HostManager
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitModule {

    private var retrofit: Retrofit? = null

    @Reusable
    @JvmStatic
    fun provideRetrofit(
        hostManager: HostManager,
        okHttpClient: OkHttpClient,
        gson: Gson
    ): Retrofit {
        val baseUrl = hostManager.apiHost

        // Only the host is compared, so a change of scheme, port or path alone keeps the old
        // instance. An unparsable apiHost parses to null, which never matches, so a rebuild is
        // tried.
        if (retrofit == null) {
            retrofit = buildRetrofit(baseUrl, okHttpClient, gson)
        } else if (retrofit!!.baseUrl().host() != HttpUrl.parse(baseUrl)?.host()) {
            // The API host has changed, so the cached instance is rebuilt
            retrofit = buildRetrofit(baseUrl, okHttpClient, gson)
        }
        return retrofit!!
    }

    /**
     * Retrofit asks the adapter factories in order: RxJava 1 return types resolve through the
     * first, and io.reactivex types through the second.
     */
    private fun buildRetrofit(
        baseUrl: String,
        authOkHttpClient: OkHttpClient,
        gson: Gson
    ): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(authOkHttpClient)
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()

    @JvmStatic
    fun newThreadScheduler(): Scheduler =
        Schedulers.newThread()
}

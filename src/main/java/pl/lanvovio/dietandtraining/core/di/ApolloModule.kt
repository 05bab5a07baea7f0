/*
 * Builds the GraphQL client: a disk HTTP cache in the app cache directory backs an ApolloClient
 * whose server URL comes from HostManager. Every call passes through an interceptor that stamps
 * app, platform and session headers before the chain continues. The store from createCache is
 * injected into createApolloClient. The session token is read per request, so a login or logout
 * changes the header on the next call without rebuilding the client.
 */
package pl.lanvovio.dietandtraining.core.di

import android.content.Context
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import com.apollographql.apollo.api.cache.http.HttpCacheStore
import com.apollographql.apollo.cache.http.ApolloHttpCache
import com.apollographql.apollo.cache.http.DiskLruHttpCacheStore
import com.apollographql.apollo.interceptor.ApolloInterceptor
import com.apollographql.apollo.interceptor.ApolloInterceptorChain
import com.apollographql.apollo.request.RequestHeaders
import dagger.Provides
import dagger.Reusable
import okhttp3.OkHttpClient
import pl.lanvovio.dietandtraining.core.session.SessionStore
import pl.lanvovio.dietandtraining.model.CustomType as ScalarType
import pl.lanvovio.dietandtraining.network.HostManager
import pl.lanvovio.dietandtraining.apollo.adapter.DateAdapter
import pl.lanvovio.dietandtraining.network.api.auth.AuthApi
import java.io.File
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

object ApolloModule {
    @Provides
    @Reusable
    @JvmStatic
    fun createCache(context: Context): HttpCacheStore {
        val cacheFile = File(context.cacheDir, "apolloCache")
        // The size limit is 5 * 1024 * 1024 = 5,242,880 bytes; past it the least recently used
        // entries are evicted.
        return DiskLruHttpCacheStore(cacheFile, 5L * 1024 * 1024)
    }

    /**
     * The host is read once, when the client is built, so a later change of HostManager.apiHost
     * does not reach an existing client. NETWORK_FIRST tries the network and falls back to cached
     * responses no older than seven days.
     */
    @Provides
    @Reusable
    @JvmStatic
    fun createApolloClient(
        okHttpClient: OkHttpClient,
        cacheStore: HttpCacheStore,
        hostManager: HostManager,
        accountManager: SessionStore
    ): ApolloClient =
        ApolloClient.builder()
            .serverUrl("${hostManager.apiHost}/graphql")
            .okHttpClient(okHttpClient)
            .httpCache(ApolloHttpCache(cacheStore))
            .defaultHttpCachePolicy(HttpCachePolicy.NETWORK_FIRST.expireAfter(7, TimeUnit.DAYS))
            .addCustomTypeAdapter(ScalarType.DATETIME, DateAdapter("yyyy-MM-dd'T'HH:mm:ssz"))
            .addCustomTypeAdapter(ScalarType.DATE, DateAdapter("yyyy-MM-dd"))
            .addApplicationInterceptor(object : ApolloInterceptor {
                override fun interceptAsync(
                    request: ApolloInterceptor.InterceptorRequest,
                    chain: ApolloInterceptorChain,
                    dispatcher: Executor,
                    callBack: ApolloInterceptor.CallBack
                ) {
                    // The request is copied into a builder so that only its headers are swapped
                    // and the operation and its other fields carry over.
                    val builder = request.toBuilder()
                    builder.requestHeaders(
                        RequestHeaders.builder()
                            .addHeader("User-Agent", AuthApi.userAgent)
                            .addHeader("X-Os", "Android/${AuthApi.sdkVersion}")
                            .addHeader("X-AppVersion", "6345")
                            .addHeader("X-Features", "training-restriction-acceptance")
                            .addHeader("X-AppStore", "google")
                            .addHeader("X-debugMode", false.toString())
                            .apply {
                                // The token is read on every call; when it is null the header is
                                // left out and the request goes without X-Authentication.
                                val token = accountManager.getToken()
                                if (token != null)
                                    this.addHeader("X-Authentication", token)
                            }
                            .build()
                    )
                    // The chain continues with the rewritten request on the given dispatcher, and
                    // callBack receives the result unchanged.
                    chain.proceedAsync(builder.build(), dispatcher, callBack)
                }

                // The interceptor holds no resources, so there is nothing to release.
                override fun dispose() {
                }
            })
            .build()
}

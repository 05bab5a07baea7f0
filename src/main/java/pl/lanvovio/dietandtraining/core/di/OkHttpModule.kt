/*
 * Builds two OkHttp clients with the same timeouts, 30 s to connect and 60 s to read. Only the
 * second adds AuthHeaderInterceptor. The interceptors are provided here as well, with
 * HostInterceptor getting HostManager. Application interceptors run in the order they are added,
 * so where each is placed decides which state of the request it sees.
 */
package pl.lanvovio.dietandtraining.core.di

import dagger.Provides
import dagger.Reusable
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import pl.lanvovio.dietandtraining.network.HostManager
import pl.lanvovio.dietandtraining.network.api.interceptor.AuthHeaderInterceptor
import pl.lanvovio.dietandtraining.network.api.interceptor.HostInterceptor
import pl.lanvovio.dietandtraining.network.api.interceptor.LoggingInterceptor
import java.util.concurrent.TimeUnit

object OkHttpModule {
    /**
     * Here HostInterceptor runs first, so HttpLoggingInterceptor and LoggingInterceptor see the
     * request after it has been handled.
     */
    @Provides
    @Reusable
    @JvmStatic
    fun createOkHttpClient(
        debugInterceptor: LoggingInterceptor,
        hostInterceptor: HostInterceptor
    ): OkHttpClient =
        OkHttpClient.Builder()
            .addInterceptor(hostInterceptor)
            .addInterceptor(HttpLoggingInterceptor())
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(debugInterceptor)
            .build()


    @Provides
    @Reusable
    @JvmStatic
    fun createAuthInterceptor(): AuthHeaderInterceptor =
        AuthHeaderInterceptor()


    @Provides
    @Reusable
    @JvmStatic
    fun createHostInterceptor(hostManager: HostManager): HostInterceptor =
        HostInterceptor(hostManager)


    /**
     * The order here is logging, host, auth, debug. HttpLoggingInterceptor sees the request before
     * HostInterceptor and AuthHeaderInterceptor run, while LoggingInterceptor sees it last.
     */
    @Provides
    @Reusable
    @JvmStatic
    fun createAuthenticatedOkHttpClient(
        authInterceptor: AuthHeaderInterceptor,
        debugInterceptor: LoggingInterceptor,
        hostInterceptor: HostInterceptor
    ): OkHttpClient =
        OkHttpClient.Builder()
            .addInterceptor(HttpLoggingInterceptor())
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(hostInterceptor)
            .addInterceptor(authInterceptor)
            .addInterceptor(debugInterceptor)
            .build()


    @Provides
    @Reusable
    @JvmStatic
    fun createDebugInterceptor(): LoggingInterceptor =
        LoggingInterceptor()
}

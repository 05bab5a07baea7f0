/*
 * Creates the API client and service objects, each from the shared Retrofit instance, an injected
 * Scheduler and the Retrofit interface class it wraps. Each constructor takes these in the order
 * scheduler, retrofit, interface class. MenuService also receives HostManager. Dagger binds each
 * provider by its return type, not by its function name, so the return type is what a consumer
 * asks for.
 */
package pl.lanvovio.dietandtraining.core.di

import dagger.Provides
import dagger.Reusable
import io.reactivex.Scheduler
import pl.lanvovio.dietandtraining.network.HostManager
import pl.lanvovio.dietandtraining.network.api.auth.AuthApi
import pl.lanvovio.dietandtraining.network.api.auth.AuthApiClient
import pl.lanvovio.dietandtraining.api.menu.MenuApi
import pl.lanvovio.dietandtraining.api.menu.MenuService
import pl.lanvovio.dietandtraining.api.notifications.NotificationsApi
import pl.lanvovio.dietandtraining.api.notifications.NotificationsService
import pl.lanvovio.dietandtraining.network.api.shop.ShopApi
import pl.lanvovio.dietandtraining.network.api.shop.ShopApiClient
import pl.lanvovio.dietandtraining.api.spotify.SpotifyApi
import pl.lanvovio.dietandtraining.api.spotify.SpotifyService
import pl.lanvovio.dietandtraining.api.user.UserApi
import pl.lanvovio.dietandtraining.api.user.UserService
import retrofit2.Retrofit

object ServiceModule {

    /**
     * Binds AuthApiClient, built over the AuthApi interface.
     */
    @Provides
    @Reusable
    @JvmStatic
    fun createDietService(scheduler: Scheduler, retrofit: Retrofit): AuthApiClient =
        AuthApiClient(scheduler, retrofit, AuthApi::class.java)


    /**
     * Binds MenuService over MenuApi. Named arguments keep the four parameters in place, and
     * HostManager is the only extra dependency among these services.
     */
    @Provides
    @Reusable
    @JvmStatic
    fun createTrainingService(
        hostManager: HostManager,
        scheduler: Scheduler,
        retrofit: Retrofit
    ): MenuService =
        MenuService(
            hostManager = hostManager,
            scheduler = scheduler,
            retrofit = retrofit,
            api = MenuApi::class.java
        )


    /**
     * Binds NotificationsService over the NotificationsApi interface.
     */
    @Provides
    @Reusable
    @JvmStatic
    fun createMenuService(scheduler: Scheduler, retrofit: Retrofit): NotificationsService =
        NotificationsService(scheduler, retrofit, NotificationsApi::class.java)


    /**
     * Binds ShopApiClient over the ShopApi interface.
     */
    @Provides
    @Reusable
    @JvmStatic
    fun createExerciseService(scheduler: Scheduler, retrofit: Retrofit): ShopApiClient =
        ShopApiClient(scheduler, retrofit, ShopApi::class.java)


    /**
     * Binds SpotifyService over the SpotifyApi interface.
     */
    @Provides
    @Reusable
    @JvmStatic
    fun createRecipeService(scheduler: Scheduler, retrofit: Retrofit): SpotifyService =
        SpotifyService(scheduler, retrofit, SpotifyApi::class.java)


    /**
     * Binds UserService over the UserApi interface.
     */
    @Provides
    @Reusable
    @JvmStatic
    fun createProfileService(scheduler: Scheduler, retrofit: Retrofit): UserService =
        UserService(scheduler, retrofit, UserApi::class.java)
}

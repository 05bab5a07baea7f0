package providers

import android.content.Context
import android.content.SharedPreferences
import app.crashlytics.CrashlyticsTree
import app.crashlytics.FirebaseCrashReporter
import app.deeplink.FirebaseDeepLinkRepository
import app.fitness.GoogleFitPermissions
import app.fitness.GoogleFitRepository
import app.pricing.RemoteConfigPricing
import app.review.InAppReviewPrompt
import auth.google.GoogleSignInDelegate
import billing.play.PlayBillingDelegate
import billing.play.PurchaseResultMapper
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.onesignal.OneSignal
import dagger.Module
import dagger.Provides
import io.reactivex.Single
import javax.inject.Singleton
import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import pl.lanvovio.dietandtraining.activity.ActivityDelegate
import pl.lanvovio.dietandtraining.analytics.TrackingConfig
import pl.lanvovio.dietandtraining.architecture.billing.BillingDelegate
import pl.lanvovio.dietandtraining.architecture.crashlytics.CrashReporter
import pl.lanvovio.dietandtraining.config.RemoteConfigConsumer
import pl.lanvovio.dietandtraining.json.AppInitializer
import pl.lanvovio.dietandtraining.json.intents.IntentResolver
import pl.lanvovio.dietandtraining.links.RemoteConfigProvider
import pl.lanvovio.dietandtraining.listeners.ActivityHandler
import pl.lanvovio.dietandtraining.locale.LocaleManager
import pl.lanvovio.dietandtraining.reactive.StringSource
import timber.log.Timber

/**
 * The app-wide services DaggerAppComponent takes from the providers package: each binding hands
 * out the implementation of an interface the screens and presenters use.
 */
@Module
object ProvidersModule {
    @JvmStatic @Singleton @Provides fun provideActivityDelegate(): ActivityDelegate = InAppReviewPrompt()
    @JvmStatic @Singleton @Provides fun provideActivityHandler(): ActivityHandler = GoogleFitPermissions()
    @JvmStatic @Singleton @Provides fun provideAppStateManager(): AppInitializer = LanguageInitializer
    @JvmStatic @Singleton @Provides fun provideBillingDelegate(mapper: PurchaseResultMapper, sharedPreferences: SharedPreferences, gson: Gson): BillingDelegate =
        PlayBillingDelegate(mapper, sharedPreferences, gson)
    @JvmStatic @Singleton @Provides fun provideCrashlytics(): CrashReporter = FirebaseCrashReporter()
    /**
     * The tree BaseApplication plants, so Timber logs end up in crash reports.
     */
    @JvmStatic @Singleton @Provides fun provideEventBus(): Timber.Tree = CrashlyticsTree()
    @JvmStatic @Singleton @Provides fun provideFileHandler(context: Context, crashReporter: CrashReporter): GoogleFitRepository =
        GoogleFitRepository(context, crashReporter)
    @JvmStatic @Singleton @Provides fun provideFirebaseAnalytics(context: Context): FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
    @JvmStatic @Singleton @Provides fun provideGoogleSignIn(options: GoogleSignInOptions): GoogleSignInDelegate = GoogleSignInDelegate(options)
    /**
     * The ID token is requested because GoogleSignInDelegate hands it to the sign-in mutations.
     */
    @JvmStatic @Singleton @Provides fun provideGoogleSignInOptions(context: Context): GoogleSignInOptions =
        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(context.getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
    @JvmStatic @Singleton @Provides fun provideIntentResolver(): IntentResolver = FirebaseDeepLinkRepository()
    @JvmStatic @Singleton @Provides fun providePricing(remoteConfig: FirebaseRemoteConfig, languageManager: LocaleManager): RemoteConfigProvider =
        RemoteConfigPricing(remoteConfig, languageManager)
    /**
     * Named as DaggerAppComponent names the two: the "remote config" binding is the settings, the
     * "settings" binding the FirebaseRemoteConfig built with them.
     */
    @JvmStatic @Singleton @Provides fun provideRemoteConfig(): FirebaseRemoteConfigSettings =
        FirebaseRemoteConfigSettings.Builder().build()
    @JvmStatic @Singleton @Provides fun provideRemoteConfigSettings(settings: FirebaseRemoteConfigSettings): FirebaseRemoteConfig =
        FirebaseRemoteConfig.getInstance().also { it.setConfigSettingsAsync(settings) }
    @JvmStatic @Singleton @Provides fun provideRemoteConfigConsumer(): RemoteConfigConsumer = ForceUpdateChecker()
    @JvmStatic @Singleton @Provides fun provideTimestamp(): StringSource = PushTokenSource
    @JvmStatic @Singleton @Provides fun provideTrackingConfig(analytics: FirebaseAnalytics): TrackingConfig = TrackingConfig(analytics)

    /**
     * Early setup on the base context: the saved app language (the "prefs" file AppModule uses)
     * becomes the process default locale before any screen or request reads it.
     */
    private object LanguageInitializer : AppInitializer {
        override fun initialize(context: Context) {
            LocaleManager(context.getSharedPreferences("prefs", Context.MODE_PRIVATE)).wrapContext(context)
        }
    }

    /**
     * The device token sent with user/device: the push subscription id this device got from
     * OneSignal, emitted once it is known.
     */
    private object PushTokenSource : StringSource {
        override val values: Single<String>
            get() = Single.create { emitter ->
                OneSignal.idsAvailable { userId, _ -> if (userId != null) emitter.onSuccess(userId) }
            }
    }
}

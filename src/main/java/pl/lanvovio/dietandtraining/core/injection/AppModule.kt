/*
 * Dagger module of app-wide singletons. The Application is exposed as Context, and from it a
 * private SharedPreferences file named prefs is opened, which feeds LocaleManager, the onboarding
 * repository and SessionStore. HostManager is built on LocaleManager, and the workout store on
 * Context and the Realm. Each @Singleton method runs once per component, so every consumer shares
 * the same instance.
 */
package pl.lanvovio.dietandtraining.core.injection

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.facebook.appevents.AppEventsLogger
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable
import io.realm.Realm
import javax.inject.Singleton
import pl.lanvovio.dietandtraining.architecture.crashlytics.CrashReporter
import pl.lanvovio.dietandtraining.core.download.EventBroadcaster
import pl.lanvovio.dietandtraining.core.session.SessionStore
import pl.lanvovio.dietandtraining.data.database.WorkoutStore
import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker
import pl.lanvovio.dietandtraining.analytics.TrackingConfig
import pl.lanvovio.dietandtraining.locale.LocaleManager
import pl.lanvovio.dietandtraining.reactive.StringSource
import pl.lanvovio.dietandtraining.network.HostManager
import pl.lanvovio.dietandtraining.ui.components.EmailTextWatcher
import pl.lanvovio.dietandtraining.ui.onboarding.DefaultLogger
import pl.lanvovio.dietandtraining.ui.onboarding.OnboardingRepository

@Module
object AppModule {

    @JvmStatic @Singleton @Provides fun provideAppContext(application: Application): Context = application
    /**
     * A single CompositeDisposable is shared app-wide. In RxJava, once it is disposed, any
     * Disposable added later is disposed at once; clear() keeps it usable.
     */
    @JvmStatic @Singleton @Provides fun provideTracker(): CompositeDisposable = CompositeDisposable()
    @JvmStatic @Singleton @Provides fun provideDataStore(): EventBroadcaster = EventBroadcaster()
    @JvmStatic @Singleton @Provides fun provideComponentsHelper(): EmailTextWatcher = EmailTextWatcher()
    @JvmStatic @Singleton @Provides fun provideLocaleHelper(languageManager: LocaleManager): HostManager = HostManager(languageManager)
    @JvmStatic @Singleton @Provides fun provideLanguageManager(sharedPreferences: SharedPreferences): LocaleManager = LocaleManager(sharedPreferences)
    @JvmStatic @Singleton @Provides fun provideOnboardingHolder(): DefaultLogger = DefaultLogger()
    /**
     * load() runs once on creation, so the first consumer already gets stored values.
     */
    @JvmStatic @Singleton @Provides fun provideOnboardingPrefs(sharedPreferences: SharedPreferences): OnboardingRepository =
        OnboardingRepository(sharedPreferences).also { it.load() }
    /**
     * Realm needs Realm.init before this. The instance is confined to the thread of the first
     * request.
     */
    @JvmStatic @Singleton @Provides fun provideRealm(): Realm = Realm.getDefaultInstance()
    @JvmStatic @Singleton @Provides fun provideDatabase(context: Context, realm: Realm): WorkoutStore = WorkoutStore(context, realm)

    @JvmStatic @Provides @Singleton
    fun providePreferences(sharedPreferences: SharedPreferences, gson: Gson, deviceRecognizer: StringSource): SessionStore {
        return SessionStore(sharedPreferences, gson, deviceRecognizer)
    }

    @JvmStatic @Provides @Singleton
    fun provideLoginProvider(facebook: AppEventsLogger, store: TrackingConfig, languageManager: LocaleManager, crashReporter: CrashReporter): AnalyticsTracker {
        return AnalyticsTracker(facebook, store, languageManager, crashReporter)
    }

    @JvmStatic @Provides @Singleton
    fun providePrefs(context: Context): SharedPreferences {
        // One private file shared by every preference-backed object in this module.
        return context.getSharedPreferences("prefs", Context.MODE_PRIVATE)
    }

}

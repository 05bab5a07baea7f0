/*
 * Bootstraps the app process and gives static access to it. Android calls attachBaseContext before
 * onCreate, so the singleton instance and the Dagger component exist before onCreate wires up the
 * Rx error handler, activity tracking, crash reporting, version migration, third-party SDKs,
 * logging and WorkManager in a fixed order. Subclasses supply settings, extra dependencies and
 * logout cleanup. The component and instance live in the companion so static callers such as
 * logout and the Rx error consumer can reach them.
 */
package pl.lanvovio.dietandtraining

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Build
import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.multidex.MultiDex
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication
import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins
import javax.inject.Inject
import pl.lanvovio.dietandtraining.architecture.billing.AppWorkerFactory
import pl.lanvovio.dietandtraining.architecture.billing.PaymentCacheWorker
import pl.lanvovio.dietandtraining.core.ConnectionReceiver
import pl.lanvovio.dietandtraining.core.injection.AppComponent
import pl.lanvovio.dietandtraining.core.injection.DaggerAppComponent
import pl.lanvovio.dietandtraining.json.config.AppVersion
import pl.lanvovio.dietandtraining.mvp.ActivityTracker
import pl.lanvovio.dietandtraining.ui.start.BaseStartActivity
import timber.log.Timber

abstract class BaseApplication : DaggerApplication() {

    companion object {
        private lateinit var component: AppComponent
        lateinit var instance: BaseApplication
            private set

        fun getComponent(): AppComponent = component

        /**
         * Wipes stored session data and billing purchases, lets the subclass clean up, then closes
         * the visible activity and reopens the start screen with a cleared back stack. This needs
         * instance to be set, which happens in attachBaseContext.
         */
        fun logout() {
            val component = getComponent()
            component.getDataProvider().remove("pref-is-sent-advertising-id-v2")
            component.getPreferences().clear()
            component.getOnboardingHolder().clear()
            component.getBillingDelegate().clearSubscriptionPurchases()

            instance.onLogout()
            instance.currentActivity?.finish()
            instance.startActivity(BaseStartActivity.createIntent(instance, clearStack = true))
        }
    }

    /**
     * Stays null until registerLifecycleCallbacks runs in onCreate, so currentActivity is null
     * before then.
     */
    private var activityTracker: ActivityTracker? = null

    @Inject lateinit var appWorkerFactory: AppWorkerFactory

    protected val currentActivity: Activity?
        get() = activityTracker?.currentActivity

    @CallSuper
    override fun onCreate() {
        super.onCreate()

        setupRxErrorHandler()
        registerLifecycleCallbacks()
        initSettings()
        // Both the Rx handler and crash reporting are set before the SDK and WorkManager setup, so
        // Rx errors raised during those steps reach the crash reporter.
        injectComponent()
        migrateVersionPrefs()
        initFacebook()
        initDependencies()
        initAppsFlyer()
        initLogging()
        // appWorkerFactory is filled by the injection in super.onCreate, so this step relies on
        // running after it.
        initWorkManager()
    }

    @CallSuper
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)

        MultiDex.install(this)
        // The instance is assigned before the component is built and before the data manager is
        // initialized, which makes instance usable by anything those steps trigger.
        instance = this
        component = createComponent()
        component.getDataManager().initialize(base)
    }

    @CallSuper
    override fun applicationInjector(): AndroidInjector<out DaggerApplication> = createComponent()

    // region dependencies

    abstract fun initSettings()
    abstract fun initDependencies()
    abstract fun onLogout()

    // endregion dependencies

    // -----------------------------------------------------------------
    // region public api
    // -----------------------------------------------------------------

    fun whenNetworkAvailable(callback: () -> Unit) {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Below API 24 nothing is registered and the callback is never invoked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(NetworkAvailabilityCallback(callback, connectivityManager))
        }
    }

    fun setConnectionListener(listener: ConnectionReceiver.ConnectivityListener) {
        // The listener is stored statically on ConnectionReceiver, so each call replaces the
        // previous listener.
        ConnectionReceiver.listener = listener
    }

    fun createComponent(): AppComponent = componentDelegate.value

    // endregion public api

    // -----------------------------------------------------------------
    // region private methods
    // -----------------------------------------------------------------

    private fun migrateVersionPrefs() {
        val dataProvider = component.getDataProvider()

        // With no stored version code, the method returns without logging or updating anything.
        if (!dataProvider.hasKey("pref_app_version_code")) return

        val oldAppVersion = dataProvider.getInt("pref_app_version_code", 0)
        // reports an update from a build older than 6345
        if (oldAppVersion < 6345) {
            val analytics = component.getLoginProvider()
            val payload = Bundle().apply {
                putString("pref_app_version_name", AppVersion.getVersionName())
                putInt("pref_app_version_code", AppVersion.getBuildNumber())
            }
            // The payload carries the current version name and build number. For example, if the
            // stored code is 6300, this event is logged and then 6300 is replaced by the current
            // build. If the stored code is 6400, only the stored value is replaced.
            analytics.logEvent(null, AppUpdateProvider, payload)
        }
        // Storing the current build means the next launch compares against this build rather than
        // the older one.
        dataProvider.putInt("pref_app_version_code", AppVersion.getBuildNumber())
    }

    private fun registerLifecycleCallbacks() {
        activityTracker = ActivityTracker()
        registerActivityLifecycleCallbacks(activityTracker)
    }

    private fun setupRxErrorHandler() {
        // Sends errors that RxJava cannot deliver to a subscriber to the crash reporter instead of
        // RxJava's default handling.
        RxJavaPlugins.setErrorHandler(CrashReportingConsumer)
    }

    private object CrashReportingConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            // Looks up the component at the time of the error, which is safe because the handler
            // is installed in onCreate, after attachBaseContext has built the component.
            BaseApplication.getComponent().getCrashReporter().recordException(throwable)
        }
    }

    private fun initAppsFlyer() {
        // The conversion listener only writes attribution results to Timber. start begins tracking
        // after init.
        val conversionListener = AppsFlyerLogger()
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", conversionListener, this)
        AppsFlyerLib.getInstance().start(this)
    }

    private fun injectComponent() {
        // Turns on crash reporting through the component's crash reporter.
        component.getCrashReporter().enableCrashReporting(this)
    }

    private fun initFacebook() {
        FacebookSdk.sdkInitialize(applicationContext)
        AppEventsLogger.activateApp(this)
    }

    private fun initLogging() {
        // The event bus is planted as a Timber tree, so Timber log calls are routed to it from
        // here on.
        Timber.plant(component.getEventBus())
    }

    private fun initWorkManager() {
        val config = Configuration.Builder().setWorkerFactory(appWorkerFactory).build()
        // WorkManager is configured to build workers through the injected factory, which lets
        // PaymentCacheWorker receive its dependencies.
        WorkManager.initialize(this, config)

        val request = OneTimeWorkRequest.Builder(PaymentCacheWorker::class.java).build()
        // A one-time, non-unique request is enqueued on every process start, so payment data is
        // refreshed on each launch.
        WorkManager.getInstance(applicationContext).enqueue(request)
    }

    /**
     * Kotlin's lazy is synchronized by default, so the component is built once and shared by
     * createComponent and applicationInjector.
     */
    private val componentDelegate = lazy { DaggerAppComponent.builder().setApplication(this).build() }

    // endregion private methods

    // -----------------------------------------------------------------
    // region private classes
    // -----------------------------------------------------------------

    private class AppsFlyerLogger : AppsFlyerConversionListener {

        override fun onAppOpenAttribution(map: MutableMap<String, String>?) {
            // A null attribution map is ignored. Otherwise each entry is logged separately.
            map?.forEach {
                Timber.d("Appsflyer onAppOpenAttribution: ${it.key} = ${it.value}")
            }
        }

        override fun onConversionDataFail(s: String?) = Timber.e("Appsflyer onConversionDataFail: $s")

        override fun onConversionDataSuccess(map: MutableMap<String, Any>?) {
            map?.forEach {
                Timber.i("Appsflyer onConversionDataSuccess: ${it.key} = ${it.value}")
            }
        }

        override fun onAttributionFailure(s: String?) = Timber.e("Appsflyer onAttributionFailure: $s")
    }

    private class NetworkAvailabilityCallback(
            private val callback: () -> Unit,
            private val connectivityManager: ConnectivityManager) : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            // The callback runs on the first available network, then unregisters itself, so each
            // registration fires at most once.
            callback.invoke()
            connectivityManager.unregisterNetworkCallback(this)
        }
    }
    // endregion private classes
}

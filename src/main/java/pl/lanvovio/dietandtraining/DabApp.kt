package pl.lanvovio.dietandtraining

import com.onesignal.OneSignal
import io.realm.Realm
import io.realm.RealmConfiguration
import pl.lanvovio.dietandtraining.core.notifications.NotificationOpenedHandler

class DabApp : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        initOneSignal()
    }

    override fun initSettings() {
        component.inject(this)
    }

    override fun onLogout() {}

    override fun initDependencies() {
        // Realm.init has to run before the default configuration is built and set, because Realm
        // must be initialised first.
        Realm.init(this)
        Realm.setDefaultConfiguration(
            RealmConfiguration.Builder()
                .b()
                .build()
        )
    }

    private fun initOneSignal() {
        // Sends all log levels to logcat but never shows log messages as on-screen alerts.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE)
        OneSignal
            .startInit(this)
            .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
            .c(NotificationOpenedHandler())
            .d(true)
            .b()
    }

}

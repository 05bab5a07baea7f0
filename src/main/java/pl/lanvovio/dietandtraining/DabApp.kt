/*
 * Application subclass that sets up the app's process-wide services. On creation it first runs the
 * base class's onCreate and then starts OneSignal push handling. It also installs a Realm default
 * configuration and injects itself from the component.
 */
package pl.lanvovio.dietandtraining

import com.onesignal.OneSignal
import io.realm.Realm
import io.realm.RealmConfiguration
import pl.lanvovio.dietandtraining.core.notifications.NotificationOpenedHandler
import pl.lanvovio.dietandtraining.data.database.realm.migration.MigrationController

class DabApp : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        initOneSignal()
    }

    override fun initSettings() {
        getComponent().inject(this)
    }

    override fun onLogout() {}

    override fun initDependencies() {
        Realm.init(this)
        // Databases stored at an older schema version are upgraded through the migration
        // controller.
        Realm.setDefaultConfiguration(
            RealmConfiguration.Builder()
                .schemaVersion(MigrationController.SCHEMA_VERSION_RECENT)
                .migration(MigrationController())
                .build()
        )
    }

    private fun initOneSignal() {
        // Logs everything to logcat but shows no on-screen log alerts.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE)
        OneSignal
            .startInit(this)
            .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
            .setNotificationOpenedHandler(NotificationOpenedHandler())
            .unsubscribeWhenNotificationsAreDisabled(true)
            .init()
    }

}

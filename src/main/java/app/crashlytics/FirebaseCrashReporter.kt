/*
 * Implements the app's crash-reporting interface on top of Firebase Crashlytics. The class keeps
 * no state of its own: every method fetches the Crashlytics singleton and passes its data straight
 * through.
 */
package app.crashlytics

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import pl.lanvovio.dietandtraining.architecture.crashlytics.CrashReporter
import pl.lanvovio.dietandtraining.core.model.User

class FirebaseCrashReporter : CrashReporter {

    override fun enableCrashReporting(context: Context) {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        // A handler is chained only when a default one already exists, and the current handler is
        // passed into the new one; with no default handler set, nothing is installed.
        Thread.getDefaultUncaughtExceptionHandler()?.let {
            Thread.setDefaultUncaughtExceptionHandler(CrashlyticsUncaughtExceptionHandler(it))
        }
    }

    override fun setUser(user: User, clientUniqueId: String?) {
        // Joins the user id and the client id, e.g. id 42 with client "abc" gives "42_abc"; a null
        // client id is interpolated as the text "null", giving "42_null".
        FirebaseCrashlytics.getInstance().setUserId("${user.id}_$clientUniqueId")
        FirebaseCrashlytics.getInstance().setCustomKey("userEmail", user.email)
        FirebaseCrashlytics.getInstance().setCustomKey("userName", user.name)
        FirebaseCrashlytics.getInstance().setCustomKey("isFemale", user.isFemale)
        FirebaseCrashlytics.getInstance().setCustomKey("paidAccessTo", user.paidAccessTo)
        FirebaseCrashlytics.getInstance().setCustomKey("workoutAccessTo", user.workoutAccessTo)
    }

    override fun setCustomKey(key: String, value: String) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value)
    }

    override fun recordException(e: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}

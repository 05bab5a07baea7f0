package pl.lanvovio.dietandtraining.architecture.crashlytics

import android.content.Context
import pl.lanvovio.dietandtraining.core.model.User

/**
 * Crash reporting as the app uses it: turn reporting on, tag reports with the signed-in user and
 * extra keys, and send caught exceptions.
 */
interface CrashReporter {

    fun enableCrashReporting(context: Context)

    fun setUser(user: User, clientUniqueId: String?)

    fun setCustomKey(key: String, value: String)

    fun recordException(e: Throwable)
}

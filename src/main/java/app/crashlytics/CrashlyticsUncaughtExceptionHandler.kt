package app.crashlytics

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Records an uncaught exception to Crashlytics, then hands it on to the handler installed before.
 */
class CrashlyticsUncaughtExceptionHandler(
    private val previous: Thread.UncaughtExceptionHandler
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
        previous.uncaughtException(thread, throwable)
    }
}

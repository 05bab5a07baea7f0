package pl.lanvovio.dietandtraining

import android.app.Activity
import backend.LocalBackend
import org.junit.After
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Base of the job tests: one local backend for the JVM, the app's hosts pointed at it. */
abstract class AppTest {
    val backend: LocalBackend = Backend.instance.also {
        // Other test classes point the hosts at their own backends: point them back at this one.
        System.setProperty("app.api.host", it.url)
        System.setProperty("app.front.host", it.url)
    }

    /** Robolectric keeps WorkManager's singleton between tests; the app initialises it on each start. */
    @After fun releaseWorkManager() {
        androidx.work.impl.WorkManagerImpl.setDelegate(null)
        androidx.work.impl.WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    }

    /** Lets the looper and the background Rx/HTTP work run until [done] holds (or the time is up). */
    fun idleUntil(timeoutMs: Long = 10000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    /** Registers a user through the app's own UserService as the graph builds it. */
    fun users(): pl.lanvovio.dietandtraining.api.user.UserService = BaseApplication.getComponent().let { component ->
        component.javaClass.getDeclaredMethod("getUserService").apply { isAccessible = true }.invoke(component)
            as pl.lanvovio.dietandtraining.api.user.UserService
    }

    fun registerUser(email: String, password: String): String? {
        var code = 0
        var token: String? = null
        users().register(email, password, "Ala", true).subscribe { code = it.code(); token = it.body()?.authToken }
        org.junit.Assert.assertTrue(idleUntil { code == 201 })
        return token
    }

    fun nextStarted(activity: Activity): String? = shadowOf(activity).nextStartedActivity?.component?.className

    object Backend {
        val instance: LocalBackend = LocalBackend.start()
    }
}

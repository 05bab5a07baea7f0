package pl.lanvovio.dietandtraining

import android.app.Activity
import backend.LocalBackend
import android.content.Intent
import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Base of the job tests: one local backend for the JVM, the app's hosts pointed at it. */
abstract class AppTest {
    val backend: LocalBackend = Backend.instance.also {
        // Other test classes point the hosts at their own backends: point them back at this one.
        System.setProperty("app.api.host", it.url)
        System.setProperty("app.front.host", it.url)
    }

    /**
     * Starting a screen the manifest doesn't declare throws, as on a device. The screens a phone brings
     * are there: the share chooser, the permission dialog, and the sign-in screens of Play services and the Facebook SDK.
     */
    @Before fun checkActivities() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).checkActivities(true)
        val screens = mapOf(Intent.ACTION_CHOOSER to app.packageName, "com.google.android.gms.auth.GOOGLE_SIGN_IN" to app.packageName,
            "com.facebook.login.standin.LOGIN" to app.packageName,
            PackageManager.ACTION_REQUEST_PERMISSIONS to app.packageManager.permissionControllerPackageName)
        for ((action, owner) in screens) {
            val screen = ComponentName(owner, action)
            shadowOf(app.packageManager).addActivityIfNotPresent(screen)
            shadowOf(app.packageManager).addIntentFilterForActivity(screen, IntentFilter(action).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
    }

    /**
     * Under GraphicsMode NATIVE the graphics natives (their NIO buffer classes) are set up here, on the main thread:
     * set up first by Glide's decode threads, after a LEGACY class ran in the same JVM, they abort it
     * ("JniConstants: Class not found: java/nio/FloatBuffer"). Harmless under LEGACY.
     */
    @Before fun graphicsOnMainThread() = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4))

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

    /** Saves what [activity] shows as target/<name>.png (in a test class run with GraphicsMode NATIVE). */
    fun screenshot(activity: Activity, name: String): Bitmap = screenshot(activity.window.decorView, name)

    /** The same for one window's view, e.g. a dialog's. */
    fun screenshot(view: android.view.View, name: String): Bitmap {
        ShadowLooper.idleMainLooper()
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return bitmap
    }

    fun nextStarted(activity: Activity): String? = shadowOf(activity).nextStartedActivity?.component?.className

    object Backend {
        val instance: LocalBackend = LocalBackend.start()
    }
}

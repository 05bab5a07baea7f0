/*
 * Checks launch routing and the stored build number. A signed-out splash leads to the start
 * screen, and a fresh application start over an older stored version code replaces it with the
 * current build.
 */
package pl.lanvovio.dietandtraining

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import pl.lanvovio.dietandtraining.json.config.AppVersion
import pl.lanvovio.dietandtraining.ui.splash.SplashActivity

@RunWith(RobolectricTestRunner::class)
class StartAndRoutingTest : AppTest() {

    @Test
    fun splashOpensStartScreenWhenLoggedOut() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals(DabApp::class.java, app.javaClass)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(app, SplashActivity::class.java)).setup()
        // This is wall-clock time, which idleMainLooper does not advance, so the splash's timing
        // passes before the looper runs.
        Thread.sleep(2500)
        ShadowLooper.idleMainLooper()
        val next = shadowOf(splash.get()).nextStartedActivity
        assertEquals("pl.lanvovio.dietandtraining.ui.start.StartActivity", next.component?.className)
    }

    /** A signed-in user never passes the start screen, so the next launch itself must store the new build. */
    @Test
    fun launchAfterAnUpdateStoresTheNewBuild() {
        val prefs = BaseApplication.getComponent().getDataProvider()
        // An older code is stored before onCreate, so the launch sees a value to overwrite.
        prefs.putInt("pref_app_version_code", 6300)
        // releaseWorkManager runs before onCreate is called a second time in the same process.
        releaseWorkManager()
        RuntimeEnvironment.getApplication().onCreate() // the first launch of the updated app
        assertEquals(AppVersion.getBuildNumber(), prefs.getInt("pref_app_version_code", 0))
    }
}

package pl.lanvovio.dietandtraining

import android.app.job.JobScheduler
import android.content.Intent
import app.stickers.StickerIndexJobService
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.appindexing.FirebaseAppIndex
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import pl.lanvovio.dietandtraining.ui.pricing.PricingActivity
import pl.lanvovio.dietandtraining.ui.splash.SplashActivity

@RunWith(RobolectricTestRunner::class)
class ExtrasTest : AppTest() {

    /** Remote config values outlive the test in the stand-in: activate an empty set, then no server again. */
    @After fun clearRemoteConfig() {
        FirebaseRemoteConfig.setServerValues(emptyMap())
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        FirebaseRemoteConfig.setServerValues(null)
    }

    @Test
    fun forcedUpdateFromRemoteConfigShowsTheUpdateDialog() {
        FirebaseRemoteConfig.setServerValues(mapOf("android_force_update_version_code" to "99999",
            "android_force_update_store_url" to "https://store.example/app"))
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(SplashActivity::class.java, Intent(app, SplashActivity::class.java)).setup()
        assertTrue(idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(dialog.window!!.decorView.texts().contains(app.getString(R.string.update_available)))
    }

    @Test
    fun noDialogWhenRemoteConfigAsksForThisBuild() {
        FirebaseRemoteConfig.setServerValues(mapOf("android_force_update_version_code" to "6345"))
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(SplashActivity::class.java, Intent(app, SplashActivity::class.java)).setup()
        settle(500)
        assertEquals(null, ShadowDialog.getLatestDialog())
    }

    @Test
    fun screenViewAndTrainingEventReachAnalytics() {
        signedIn(backend, "stats@test.local")
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(PricingActivity::class.java, PricingActivity.createIntent(app)).setup()
        val analytics = FirebaseAnalytics.getInstance(app)
        assertTrue(idleUntil { analytics.currentScreen == "S_Yearly_v2" })
        BaseApplication.getComponent().getLoginProvider().logTrainingMain("2026-12-17")
        val event = analytics.loggedEvents.last()
        assertEquals("Training_Main", event.name)
        assertEquals("2026-12-17", event.params.getString("Training_ID"))
        assertEquals("pl", event.params.getString("app_language"))
    }

    @Test
    @Config(qualifiers = "sw600dp-land")
    fun tabletInLandscapeIndexesTheStickers() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(SplashActivity::class.java, Intent(app, SplashActivity::class.java)).setup()
        val job = app.getSystemService(JobScheduler::class.java).getPendingJob(1)!!
        assertEquals(StickerIndexJobService::class.java.name, job.service.className)
        val service = Robolectric.buildService(StickerIndexJobService::class.java).create().get()
        StickerIndexJobService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
            .apply { isAccessible = true }.invoke(service, Intent())
        assertTrue(idleUntil { FirebaseAppIndex.getInstance().indexed.size == 72 })
        assertEquals("hpbastickers://sticker/pack/70", FirebaseAppIndex.getInstance().indexed.last().url)
    }

    @Test
    fun loggedAndUndeliveredErrorsReachCrashReporting() {
        val logged = IllegalStateException("logged")
        val undelivered = IllegalStateException("undelivered")
        timber.log.Timber.e(logged, "failed")
        io.reactivex.plugins.RxJavaPlugins.onError(undelivered)
        val recorded = com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordedExceptions
        assertTrue(logged in recorded)
        assertTrue(recorded.any { it === undelivered || it.cause === undelivered })
    }
}

/*
 * Tests the workout player, the compliments screen shown after a finished workout, replay of work
 * queued offline, and the video preview. dayReady stores a day's plan and downloads its media
 * before PlayerActivity opens for that date. finishWorkout skips to the last exercise and runs its
 * countdown on a TestScheduler. Tests check the exercise titles, skip marks in WorkoutStore,
 * analytics events, the backend's done workouts and the OfflineStore queue. The offline test then
 * fires the network callbacks and runs OfflineSynchronisationService's work directly.
 */
package pl.lanvovio.dietandtraining

import android.content.Intent
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import pl.lanvovio.dietandtraining.data.database.DayDownloader
import pl.lanvovio.dietandtraining.data.database.WorkoutStore
import pl.lanvovio.dietandtraining.ui.player.container.PlayerActivity
import pl.lanvovio.dietandtraining.ui.trainings.program.preview.VideoPreviewActivity
import pl.lanvovio.dietandtraining.ui.compliments.container.ComplimentsActivity
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import org.robolectric.annotation.GraphicsMode
import pl.lanvovio.dietandtraining.data.offline.OfflineStore
import pl.lanvovio.dietandtraining.data.offline.OfflineSynchronisationService
import android.app.job.JobScheduler
import android.net.ConnectivityManager
import androidx.core.app.JobIntentService
import org.robolectric.Shadows.shadowOf

/** The day's plan from the backend in the store (storeDayPlan) and its media downloaded, as the app leaves them before the workout. */
fun AppTest.dayReady(date: String) {
    val app = RuntimeEnvironment.getApplication()
    storeDayPlan(app, date)
    // onFinished's success flag is copied into `downloaded`. A failed download leaves it false,
    // and the wait below fails.
    var downloaded = false
    DayDownloader(date, app.filesDir.absolutePath, false).apply {
        setListener(object : DayDownloader.DayDownloadListener {
            override fun onProgress(progress: Int, date: String) {}
            override fun onFinished(success: Boolean, date: String, progress: Int) { downloaded = success }
        })
        startDownload()
    }
    assertTrue(idleUntil { downloaded })
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlayerTest : AppTest() {

    /**
     * A getter, so each use reads the current Robolectric application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun player(date: String) = Robolectric.buildActivity(PlayerActivity::class.java,
        Intent(app, PlayerActivity::class.java).putExtra(PlayerActivity.EXTRA_DATE, date)).setup().get()

    @Test
    fun showsTheFirstExerciseSkipsToTheNextAndGoesBack() {
        signedIn(backend, "player-skip@test.local")
        dayReady("2026-03-02")
        val player = player("2026-03-02")
        settle(300)
        // The first exercise of the seeded day is shown first.
        assertEquals("Jumping jacks", player.findViewById<TextView>(R.id.tv_main).text.toString())
        screenshot(player, "player")
        player.findViewById<android.view.View>(R.id.bt_next_exercise).performClick()
        assertEquals("Arm circles", player.findViewById<TextView>(R.id.tv_main).text.toString())
        // Skipping forward records the exercise as skipped for this date and logs Training_Warm_Up
        // with the date as Training_ID.
        assertTrue(WorkoutStore(app, null).isExerciseSkipped("jumping-jacks", "2026-03-02"))
        assertTrue(com.google.firebase.analytics.FirebaseAnalytics.getInstance(app).loggedEvents
            .any { it.name == "Training_Warm_Up" && it.params.getString("Training_ID") == "2026-03-02" })
        player.findViewById<android.view.View>(R.id.bt_previous_exercise).performClick()
        assertEquals("Jumping jacks", player.findViewById<TextView>(R.id.tv_main).text.toString())
        // Going back clears the skip mark set by the forward tap.
        assertFalse(WorkoutStore(app, null).isExerciseSkipped("jumping-jacks", "2026-03-02"))
    }

    /** Skips to the last exercise, taps play and lets its 30 s countdown run out on a background clock, as Rx's computation threads tick. */
    private fun finishWorkout(player: PlayerActivity) {
        // Three taps from the first exercise reach the fourth and last, matching the count of 4 on
        // the compliments screen.
        repeat(3) { player.findViewById<android.view.View>(R.id.bt_next_exercise).performClick() }
        assertEquals("Side stretch", player.findViewById<TextView>(R.id.tv_main).text.toString())
        val clock = TestScheduler()
        // The handler must be in place before play is tapped, so the countdown is scheduled on the
        // TestScheduler. finally restores the default schedulers for later code.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            player.findViewById<android.view.View>(R.id.play).performClick()
            // Time is advanced on a separate thread, like a real computation thread, and join
            // waits until the 30 s have been processed.
            thread { clock.advanceTimeBy(30, TimeUnit.SECONDS) }.join()
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null)
        }
    }

    @Test
    fun finishingMarksTheWorkoutDoneAndOpensTheCompliments() {
        signedIn(backend, "player-finish@test.local")
        dayReady("2026-03-03")
        val player = player("2026-03-03")
        finishWorkout(player)
        // Finishing is expected to report the workout to the backend, which records it under this
        // key.
        assertTrue(idleUntil { backend.account("player-finish@test.local")!!.doneWorkouts.contains("1/2026-03-03") })
        // The finished workout is expected to have started the compliments screen as the player's
        // next activity.
        val compliments = shadowOf(player).nextStartedActivity
        assertEquals(ComplimentsActivity::class.java.name, compliments.component?.className)
        val summary = Robolectric.buildActivity(ComplimentsActivity::class.java, compliments).setup().get()
        assertEquals("Full body", summary.findViewById<TextView>(R.id.tvWorkoutName).text.toString())
        // The summary shows the workout title and the four exercises of the day.
        assertEquals("4", summary.findViewById<TextView>(R.id.tvExerciseCount).text.toString())
        screenshot(summary, "compliments")
    }

    @Test
    fun offlineMarkDoneIsQueuedAndReplayedWhenTheNetworkReturns() {
        signedIn(backend, "player-offline@test.local")
        dayReady("2026-03-04")
        val player = player("2026-03-04")
        // The backend is unreachable before the workout finishes, so marking it done cannot reach
        // the server and goes into the offline queue.
        backend.reachable = false
        try {
            finishWorkout(player)
            // An OfflineStore over the app's data provider reads the same queue the app wrote.
            val store = OfflineStore(BaseApplication.getComponent().getDataProvider(), com.google.gson.Gson())
            assertTrue(idleUntil { store.loadQueue()?.size == 1 })
        } finally {
            backend.reachable = true
        }
        // Nothing reached the server while it was unreachable.
        assertTrue(backend.account("player-offline@test.local")!!.doneWorkouts.isEmpty())
        // The network returns: the callback the app registered hears it and schedules the replay job.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).networkCallbacks.toList().forEach { it.onAvailable(connectivity.activeNetwork!!) }
        // single() fails unless exactly one job is pending, and that job must be the sync service.
        val job = app.getSystemService(JobScheduler::class.java).allPendingJobs.single()
        assertEquals(OfflineSynchronisationService::class.java.name, job.service.className)
        val service = Robolectric.buildService(OfflineSynchronisationService::class.java).create().get()
        // onHandleWork is protected, so it is called through reflection. This runs the replay on
        // the test thread instead of through the job scheduler.
        JobIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java).apply { isAccessible = true }.invoke(service, Intent())
        assertTrue(idleUntil { backend.account("player-offline@test.local")!!.doneWorkouts.contains("1/2026-03-04") })
    }

    @Test
    fun twoWorkoutsMarkedDoneOfflineAreBothQueued() {
        signedIn(backend, "player-offline-two@test.local")
        dayReady("2026-03-05")
        dayReady("2026-03-06")
        val first = player("2026-03-05")
        val second = player("2026-03-06")
        backend.reachable = false
        try {
            finishWorkout(first)
            finishWorkout(second)
            val store = OfflineStore(BaseApplication.getComponent().getDataProvider(), com.google.gson.Gson())
            assertTrue(idleUntil { store.loadQueue()?.size == 2 })
        } finally {
            backend.reachable = true
        }
    }

    @Test
    fun videoPreviewPlaysTheUrlAndClosesWhenPlaybackFails() {
        val url = backend.url + "/media/preview/squats.mp4"
        val preview = Robolectric.buildActivity(VideoPreviewActivity::class.java,
            Intent(app, VideoPreviewActivity::class.java).putExtra("extra-url", url)).setup().get()
        val player = preview.findViewById<com.google.android.exoplayer2.ui.PlayerView>(R.id.player_preview).player!!
        // The player's current item must point at the URL passed under "extra-url".
        assertEquals(url, player.currentMediaItem!!.playbackProperties!!.uri.toString())
        // The served bytes are no video, so the player reports an error and the preview closes.
        assertTrue(idleUntil { preview.isFinishing })
        assertNotNull(player.playerError)
    }
}

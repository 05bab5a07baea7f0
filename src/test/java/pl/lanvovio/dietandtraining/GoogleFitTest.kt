/*
 * Robolectric test of the Google Fit flow. From the main screen's More menu the user opens the
 * sync screen and grants Fit access, then finishes a downloaded workout in the player. After that,
 * exactly one new session named Full body, timed within the run, must be inserted. finishWorkout
 * chains storeDayPlan, the FilesService download and the player.
 */
package pl.lanvovio.dietandtraining

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.fitness.Fitness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import pl.lanvovio.dietandtraining.core.common.PlayerController
import pl.lanvovio.dietandtraining.data.database.FilesService
import pl.lanvovio.dietandtraining.data.database.WorkoutStore
import pl.lanvovio.dietandtraining.screens.more.MoreFragment
import pl.lanvovio.dietandtraining.ui.main.MainActivity
import pl.lanvovio.dietandtraining.ui.player.container.PlayerActivity
import pl.lanvovio.dietandtraining.ui.sync.SynchronizationActivity
import java.util.concurrent.TimeUnit

/**
 * Builds a MeasureSpec of exactly px pixels, used to give the menu list a fixed size.
 */
private fun exactly(px: Int) = android.view.View.MeasureSpec.makeMeasureSpec(px, android.view.View.MeasureSpec.EXACTLY)

@RunWith(RobolectricTestRunner::class)
class GoogleFitTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    /** The day's plan reaches the store, its media download, and the player plays it to its end. */
    private fun finishWorkout(date: String) {
        // Runs the download that storeDayPlan waited for, then waits until every file of the day
        // is completed.
        Robolectric.buildService(FilesService::class.java, storeDayPlan(app, date)).create().startCommand(0, 1)
        assertTrue(idleUntil { WorkoutStore.getFilesForDate(date).all { it.status == "completed" } })
        val player = Robolectric.buildActivity(PlayerActivity::class.java,
            Intent(app, PlayerActivity::class.java).putExtra(PlayerActivity.EXTRA_DATE, date)).setup().get()
        // Advances with the next button three times, then calls onComplete directly on the
        // player's fragment in fl_container.
        repeat(3) { player.findViewById<android.view.View>(R.id.bt_next_exercise).performClick() }
        (player.supportFragmentManager.findFragmentById(R.id.fl_container) as PlayerController.PlayerListener).onComplete()
    }

    @Test
    fun connectingGoogleFitThenFinishingAWorkoutStoresOneSession() {
        // Signing out first means no Google account is signed in when the sync flow starts.
        GoogleSignIn.getClient(app, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut()
        signedIn(backend, "fit@test.local")
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        settle()
        val more = main.supportFragmentManager.fragments.first { it is MoreFragment }
        settle()
        val menu = more.requireView().find(RecyclerView::class.java)!!
        // A RecyclerView creates item views only once it has a size, so it is measured and laid
        // out by hand before asking for the holder at position 3.
        menu.measure(exactly(1080), exactly(1920)); menu.layout(0, 0, 1080, 1920)
        menu.findViewHolderForAdapterPosition(3)!!.itemView.performClick() // "Google Fit", the sync item

        val opened = shadowOf(main).nextStartedActivity
        assertEquals(SynchronizationActivity::class.java.name, opened.component?.className)
        val sync = Robolectric.buildActivity(SynchronizationActivity::class.java, opened).setup().get()
        sync.findViewById<android.view.View>(R.id.btnConnect).performClick()
        // Connecting starts an activity for result with request code 2169, and feeding RESULT_OK
        // back is expected to close the sync screen.
        val permissions = shadowOf(sync).nextStartedActivityForResult
        assertEquals(2169, permissions.requestCode)
        shadowOf(sync).receiveResult(permissions.intent, Activity.RESULT_OK, null)
        assertTrue(sync.isFinishing)

        // Uses the sessions client for the account now signed in. Its inserted sessions are
        // counted before and after, so sessions from earlier tests don't matter.
        val fit = Fitness.getSessionsClient(app, GoogleSignIn.getLastSignedInAccount(app))
        val before = fit.insertedSessions.size
        val begin = System.currentTimeMillis()
        finishWorkout("2026-04-01")
        val end = System.currentTimeMillis()

        assertEquals(before + 1, fit.insertedSessions.size)
        val session = fit.insertedSessions.last().session
        assertEquals("Full body", session.name)
        // The session must start no earlier than the workout run began and end no later than it
        // ended.
        assertTrue(session.getStartTime(TimeUnit.MILLISECONDS) in begin..session.getEndTime(TimeUnit.MILLISECONDS))
        assertTrue(session.getEndTime(TimeUnit.MILLISECONDS) <= end)
    }
}

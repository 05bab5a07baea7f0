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
import pl.lanvovio.dietandtraining.listeners.TransferListener
import pl.lanvovio.dietandtraining.screens.more.MoreFragment
import pl.lanvovio.dietandtraining.ui.main.MainActivity
import pl.lanvovio.dietandtraining.ui.sync.SynchronizationActivity
import java.util.concurrent.TimeUnit

private fun exactly(px: Int) = android.view.View.MeasureSpec.makeMeasureSpec(px, android.view.View.MeasureSpec.EXACTLY)

@RunWith(RobolectricTestRunner::class)
class GoogleFitTest : AppTest() {

    @Test
    fun connectingGoogleFitThenFinishingAWorkoutStoresOneSession() {
        val app = RuntimeEnvironment.getApplication()
        GoogleSignIn.getClient(app, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut()
        signedIn(backend, "fit@test.local")
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        settle()
        val more = main.supportFragmentManager.fragments.first { it is MoreFragment }
        settle()
        val menu = more.requireView().find(RecyclerView::class.java)!!
        menu.measure(exactly(1080), exactly(1920)); menu.layout(0, 0, 1080, 1920)
        menu.findViewHolderForAdapterPosition(3)!!.itemView.performClick() // "Google Fit", the sync item

        val opened = shadowOf(main).nextStartedActivity
        assertEquals(SynchronizationActivity::class.java.name, opened.component?.className)
        val sync = Robolectric.buildActivity(SynchronizationActivity::class.java, opened).setup().get()
        sync.findViewById<android.view.View>(R.id.btnConnect).performClick()
        val permissions = shadowOf(sync).nextStartedActivityForResult
        assertEquals(2169, permissions.requestCode)
        shadowOf(sync).receiveResult(permissions.intent, Activity.RESULT_OK, null)
        assertTrue(sync.isFinishing)

        val fitStore = Fitness.getSessionsClient(app, GoogleSignIn.getLastSignedInAccount(app))
        val before = fitStore.insertedSessions.size
        // The player's end hands the workout to the graph's fitness repository.
        val component = BaseApplication.getComponent()
        val fit = (component.javaClass.getDeclaredField("fileHandlerProvider").apply { isAccessible = true }
            .get(component) as javax.inject.Provider<*>).get() as TransferListener
        val start = System.currentTimeMillis() - 30 * 60_000
        val end = System.currentTimeMillis()
        fit.trackEvent("Legs", "Day 1", start, end, 240)

        val sessions = fitStore.insertedSessions
        assertEquals(before + 1, sessions.size)
        assertEquals(start, sessions.last().session.getStartTime(TimeUnit.MILLISECONDS))
        assertEquals(end, sessions.last().session.getEndTime(TimeUnit.MILLISECONDS))
    }
}

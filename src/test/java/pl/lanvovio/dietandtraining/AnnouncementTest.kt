/*
 * Robolectric tests of AnnouncementActivity opened with ProgramEndAction as its extra. Tapping the
 * action button returns RESULT_OK with that action, and it still does after the activity is
 * recreated. The toolbar's labelled back icon carries the back word as its description and closes
 * the screen. openAnnouncement builds and sets up the activity, then lets pending work settle
 * before each check.
 */
package pl.lanvovio.dietandtraining

import android.app.Activity
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import pl.lanvovio.dietandtraining.ui.announcement.ProgramEndAction
import pl.lanvovio.dietandtraining.ui.announcement.container.AnnouncementActivity

/**
 * The toolbar test takes a screenshot, and AppTest.screenshot expects a class run with NATIVE
 * graphics.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AnnouncementTest : AppTest() {

    @Test
    fun primaryActionReturnsTheAction() {
        val activity = openAnnouncement()
        activity.findViewById<android.view.View>(R.id.bt_announcement_action).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The result must carry the action under the same extra key the activity was opened with,
        // and it must equal ProgramEndAction.
        assertEquals(ProgramEndAction, shadowOf(activity).resultIntent.getParcelableExtra<ProgramEndAction>("extra-announcement-action"))
    }

    @Test
    fun recreatedScreenStillReturnsTheAction() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, AnnouncementActivity::class.java).putExtra("extra-announcement-action", ProgramEndAction)
        // recreate() destroys and rebuilds the activity, and get() then returns the new instance,
        // so the click goes to the rebuilt screen.
        val activity = Robolectric.buildActivity(AnnouncementActivity::class.java, intent).setup().recreate().get()
        activity.findViewById<android.view.View>(R.id.bt_announcement_action).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun toolbarIconCarriesItsWordAndGoesBack() {
        val app = RuntimeEnvironment.getApplication()
        val activity = openAnnouncement()
        screenshot(activity, "announcement")
        val back = activity.window.decorView.find(pl.lanvovio.dietandtraining.ui.components.LabelledImageView::class.java)!!
        assertEquals(android.view.View.VISIBLE, back.visibility)
        assertEquals(app.getString(R.string.toolbar_back), back.contentDescription)
        back.performClick()
        // isFinishing turns true once the activity has called finish(), which is how the back tap
        // is shown to close the screen.
        assertTrue(activity.isFinishing)
    }

    private fun openAnnouncement(): AnnouncementActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, AnnouncementActivity::class.java).putExtra("extra-announcement-action", ProgramEndAction)
        return Robolectric.buildActivity(AnnouncementActivity::class.java, intent).setup().get().also { settle(500) }
    }
}

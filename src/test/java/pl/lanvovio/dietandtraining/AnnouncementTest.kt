package pl.lanvovio.dietandtraining

import android.app.Activity
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import pl.lanvovio.dietandtraining.ui.announcement.ProgramEndAction
import pl.lanvovio.dietandtraining.ui.announcement.container.AnnouncementActivity

@RunWith(RobolectricTestRunner::class)
class AnnouncementTest : AppTest() {

    @Test
    fun primaryActionReturnsTheAction() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, AnnouncementActivity::class.java).putExtra("extra-announcement-action", ProgramEndAction)
        val activity = Robolectric.buildActivity(AnnouncementActivity::class.java, intent).setup().get()
        settle(500)
        activity.findViewById<android.view.View>(R.id.bt_announcement_action).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(ProgramEndAction, shadowOf(activity).resultIntent.getParcelableExtra<ProgramEndAction>("extra-announcement-action"))
    }
}

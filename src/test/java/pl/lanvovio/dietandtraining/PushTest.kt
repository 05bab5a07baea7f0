package pl.lanvovio.dietandtraining

import androidx.viewpager.widget.ViewPager
import com.onesignal.OSNotification
import com.onesignal.OSNotificationOpenResult
import com.onesignal.OSNotificationPayload
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.lanvovio.dietandtraining.core.notifications.NotificationOpenedHandler
import pl.lanvovio.dietandtraining.ui.main.MainActivity

@RunWith(RobolectricTestRunner::class)
class PushTest : AppTest() {

    @Test
    fun openedPushWithTabLandsOnThatTab() {
        signedIn(backend, "push@test.local")
        val result = OSNotificationOpenResult().apply {
            notification = OSNotification().apply { payload = OSNotificationPayload().apply { additionalData = JSONObject("{\"tab\":\"more\"}") } }
        }
        NotificationOpenedHandler().notificationOpened(result)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("more", intent.getStringExtra("PUSH_EXTRA_TAB"))
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        settle()
        val pager = main.window.decorView.find(ViewPager::class.java)!!
        assertEquals("pages ${pager.adapter!!.count}", (pager.adapter as pl.lanvovio.dietandtraining.ui.main.MainPagerAdapter).indexOfType("more"), pager.currentItem)
    }
}

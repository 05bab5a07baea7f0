/*
 * Checks the push path end to end under Robolectric. An opened push with a tab in its additional
 * data must start the main screen on that tab's page. A delivered push must be posted only when
 * there is a session and no main screen is in the foreground. deliverPush builds the intent that
 * the SDK's extender service receives, then runs the service until it stops itself. The posting
 * test calls it three times against one NotificationManager shadow, so the notification counts
 * build up across deliveries.
 */
package pl.lanvovio.dietandtraining

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.viewpager.widget.ViewPager
import com.onesignal.NotificationOpenedActivity
import com.onesignal.OSNotification
import com.onesignal.OSNotificationOpenResult
import com.onesignal.OSNotificationPayload
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPausedAsyncTask
import pl.lanvovio.dietandtraining.core.notifications.NotificationOpenedHandler
import pl.lanvovio.dietandtraining.core.notifications.PushNotificationExtenderService
import pl.lanvovio.dietandtraining.ui.main.MainActivity
import pl.com.ewadabrowska.post.dieta.odchudzanie.R

@RunWith(RobolectricTestRunner::class)
class PushTest : AppTest() {

    @Test
    fun openedPushWithTabLandsOnThatTab() {
        signedIn(backend, "push@test.local")
        // The open result carries only additional data, here the tab key "more"; it sets no title
        // or body.
        val result = OSNotificationOpenResult().apply {
            notification = OSNotification().apply { payload = OSNotificationPayload().apply { additionalData = JSONObject("{\"tab\":\"more\"}") } }
        }
        NotificationOpenedHandler().notificationOpened(result)
        // The handler returns nothing and starts an activity instead, which the application shadow
        // records, so the next started activity is the one the handler built.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("more", intent.getStringExtra("PUSH_EXTRA_TAB"))
        // The same intent is fed to a real MainActivity, which checks that the extra is read and
        // not only sent.
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        settle()
        val pager = main.window.decorView.find(ViewPager::class.java)!!
        // The expected index comes from the adapter's own lookup of the "more" page, so the check
        // holds whatever number of pages the user gets. The failure message shows that count.
        assertEquals("pages ${pager.adapter!!.count}", (pager.adapter as pl.lanvovio.dietandtraining.ui.main.MainPagerAdapter).indexOfType("more"), pager.currentItem)
    }

    /** Hands a push to the app's extender service the way the SDK does: its FCM bundle as JSON in an intent. */
    private fun deliverPush() {
        val app = RuntimeEnvironment.getApplication()
        // Each delivery gets a fresh random id under "i". The "a" object holds the channel and tab
        // that the posting test later finds as channelId and as the opened tab.
        val custom = JSONObject().put("i", java.util.UUID.randomUUID().toString()).put("a", JSONObject().put("channel", "workouts").put("tab", "more"))
        // The custom block is nested as a JSON string inside the payload, not as an object.
        val payload = JSONObject().put("title", "Workout").put("alert", "Time to train").put("custom", custom.toString())
        // The timestamp extra is in seconds since the epoch, hence the division by 1000.
        val intent = Intent("com.onesignal.NotificationExtender").setClass(app, PushNotificationExtenderService::class.java)
            .putExtra("json_payload", payload.toString()).putExtra("timestamp", System.currentTimeMillis() / 1000)
        // The service works on AsyncTask's pool, which earlier tests fill with threads that never end.
        ShadowPausedAsyncTask.overrideExecutor(java.util.concurrent.Executors.newCachedThreadPool())
        // The service stopping itself is taken as the sign that this push has been handled.
        val service = Robolectric.buildService(PushNotificationExtenderService::class.java, intent).create().startCommand(0, 1).get()
        assertTrue(idleUntil { shadowOf(service).isStoppedBySelf })
    }

    @Test
    fun backgroundPushToSignedInUserIsPosted() {
        val app = RuntimeEnvironment.getApplication()
        // This is one shadow for the whole test, so each count below includes the earlier
        // deliveries.
        val posted = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        deliverPush()
        // Without a session the push is not posted.
        assertEquals("no session", 0, posted.allNotifications.size)
        signedIn(backend, "pushshow@test.local")
        // setup leaves MainActivity resumed, so the next push arrives while the app is in the
        // foreground.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        deliverPush()
        assertEquals("in the foreground", 0, posted.allNotifications.size)
        // Pausing and stopping sends the app to the background. single() then also proves that the
        // two earlier pushes left nothing posted.
        main.pause().stop()
        deliverPush()
        val notification = posted.allNotifications.single()
        assertEquals("workouts", notification.channelId)
        assertEquals("Workout", notification.extras.getCharSequence("android.title").toString())
        assertEquals("Time to train", notification.extras.getCharSequence("android.text").toString())
        assertEquals(R.drawable.ic_firebase_notification, notification.smallIcon.resId)
        // The bitwise and isolates the auto-cancel bit, so other flags on the notification do not
        // fail the check.
        assertEquals(android.app.Notification.FLAG_AUTO_CANCEL, notification.flags and android.app.Notification.FLAG_AUTO_CANCEL)
        assertEquals(androidx.core.content.ContextCompat.getColor(app, R.color.colorPrimary), notification.color)
        // Opening it reaches the app's opened-notification handler, which opens the main screen on the push's tab.
        shadowOf(app).clearNextStartedActivities()
        // Earlier started activities were cleared just above, so the next started activity is the
        // one this send produces.
        notification.contentIntent.send()
        // Building the SDK's activity from that intent hands the open to the app's handler. The
        // handler's MainActivity intent is then the next started activity.
        Robolectric.buildActivity(NotificationOpenedActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        assertEquals("more", shadowOf(app).nextStartedActivity.getStringExtra("PUSH_EXTRA_TAB"))
    }
}

/*
 * Tests the main screen's "More" tab: the server's menu, messages, a submenu, the menu cached for
 * offline use, and logout. The file also holds top-level helpers that other tests in the package
 * call. signedIn registers an account over HTTP and writes the token and user JSON into the app's
 * preferences. find searches a view tree. settle lets background threads run while it drains the
 * main looper. openMore builds MainActivity and selects the fifth bottom item. The tests then
 * click rows or views and check the child fragments, dialogs, started activities, preferences and
 * backend account state.
 */
package pl.lanvovio.dietandtraining

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import backend.LocalBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import pl.lanvovio.dietandtraining.core.DataBindingAdapter
import pl.lanvovio.dietandtraining.data.database.room.entities.additional.AdditionalMenu
import pl.lanvovio.dietandtraining.submenu.AdditionalSubMenuFragment
import pl.lanvovio.dietandtraining.ui.start.StartActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import pl.lanvovio.dietandtraining.core.injection.SharedPreferencesFactory
import pl.lanvovio.dietandtraining.screens.more.MoreFragment
import pl.lanvovio.dietandtraining.ui.main.MainActivity
import pl.lanvovio.dietandtraining.screens.more.additionalmenu.AdditionalMenuFragment
import pl.lanvovio.dietandtraining.ui.more.menu.messages.MessagesFragment
import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import java.net.HttpURLConnection
import java.net.URL
import android.graphics.Rect
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import pl.lanvovio.dietandtraining.ui.webview.WebViewFragment2

/** Signs a new user up on the backend and stores the session the way the app keeps it. */
fun signedIn(backend: LocalBackend, email: String = "more@test.local"): String {
    // The account is created by a form-encoded POST to /users, with fixed name, password and
    // regulations values.
    val c = URL(backend.url + "/users").openConnection() as HttpURLConnection
    c.requestMethod = "POST"; c.doOutput = true
    c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
    c.outputStream.write("email=$email&name=Ann&plainPassword=pw&regulations=1".toByteArray())
    // The token is the first "token":"…" value in the JSON reply; for {"token":"abc"} group 1 is
    // "abc". When no token is found, `!!` throws and the test fails.
    val token = Regex("\"token\":\"([^\"]+)\"").find(c.inputStream.reader().readText())!!.groupValues[1]
    // The user JSON is fetched with the new token in the X-Authentication header and stored
    // unparsed.
    val user = (URL(backend.url + "/user").openConnection() as HttpURLConnection)
        .apply { setRequestProperty("X-Authentication", token) }.inputStream.reader().readText()
    // The key names must match what the app reads. commit() writes synchronously, so an activity
    // built right after sees the session.
    SharedPreferencesFactory.provideSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString("AUTH_TOKEN__", token)
        .putString("SAVED_USER___", user).commit()
    return token
}

/**
 * Depth-first and in child order: the view itself is returned when it matches, otherwise the first
 * match in its subtree. A leaf view that does not match gives null.
 */
fun <T : android.view.View> android.view.View.find(type: Class<T>): T? =
    if (type.isInstance(this)) type.cast(this) else (this as? android.view.ViewGroup)?.let { g ->
        (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(type) } }

/**
 * Integer division rounds down: 1500 gives 15 rounds of a 100 ms sleep and a looper drain, 250
 * gives 2, and anything under 100 does nothing. The real sleep lets background threads finish; the
 * drain runs what they posted to the main thread.
 */
fun settle(ms: Long = 1500) {
    repeat((ms / 100).toInt()) { Thread.sleep(100); ShadowLooper.idleMainLooper() }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MoreTabTest : AppTest() {

    /** The menu's row at [position] as laid out in the window: a user sees it, so a tap on it is a click. */
    private fun visibleRow(more: androidx.fragment.app.Fragment, position: Int): View =
        more.requireView().find(RecyclerView::class.java)!!.getChildAt(position).also { assertTrue(it.getGlobalVisibleRect(Rect())) }

    /**
     * The fixed 360x640 dp screen keeps the row layout and the screenshot size the same on every
     * run.
     */
    @Test @Config(qualifiers = "w360dp-h640dp")
    fun moreTabShowsTheServersMenu() {
        signedIn(backend)
        val more = openMore()
        // The wait passes once the adapter holds the four menu entries the backend serves.
        assertTrue(idleUntil { more.requireView().find(RecyclerView::class.java)!!.adapter!!.itemCount == 4 })
        screenshot(more.requireActivity(), "more_tab")
        visibleRow(more, 0).performClick()
        settle(300)
        // Tapping the first row is expected to open a WebViewFragment2 inside MoreFragment's child
        // fragments.
        assertTrue(more.childFragmentManager.fragments.any { it is WebViewFragment2 })
    }

    @Test
    fun messagesShowTheUsersNotifications() {
        signedIn(backend, "msg@test.local")
        // The notification is added before the tab opens, so the first load of messages already
        // includes it.
        backend.addNotification("msg@test.local", "New recipes", "Ten new dinners", "/news/1")
        val more = openMore()
        more.childFragmentManager.fragments.first { it is AdditionalMenuFragment }.view!!
            .findViewById<android.view.View>(R.id.item_messages).performClick()
        assertTrue(idleUntil { more.childFragmentManager.fragments.firstOrNull { it is MessagesFragment }
            ?.view?.find(RecyclerView::class.java)?.adapter?.itemCount == 1 })
        screenshot(more.requireActivity(), "messages")
        val messages = more.childFragmentManager.fragments.first { it is MessagesFragment }
        // The first LabelledImageView in the messages view is tapped. The fragment then counts as
        // closed if it is being removed or is already detached.
        messages.view!!.find(pl.lanvovio.dietandtraining.ui.components.LabelledImageView::class.java)!!.performClick()
        settle()
        assertTrue(messages.isRemoving || !messages.isAdded)
    }

    /**
     * The first settle lets MainActivity finish its start-up loads before the tab changes. The
     * second lets MoreFragment load its menu before the caller inspects it.
     */
    private fun openMore(): androidx.fragment.app.Fragment {
        val app = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        settle()
        // Index 4 is the fifth bottom item, which the test takes to be the More tab.
        main.findViewById<com.aurelhubert.ahbottomnavigation.AHBottomNavigation>(R.id.bottom_navigation).setCurrentItem(4)
        return main.supportFragmentManager.fragments.first { it is MoreFragment }.also { settle() }
    }

    @Test
    fun submenuShowsTheParentsChildren() {
        signedIn(backend, "sub@test.local")
        val more = openMore()
        // Row 1 is a parent entry, so the tap opens AdditionalSubMenuFragment instead of a page.
        visibleRow(more, 1).performClick()
        settle()
        val sub = more.childFragmentManager.fragments.first { it is AdditionalSubMenuFragment }
        // Titles are read from the adapter's items rather than from views, so children that are
        // not laid out still count, and order matters.
        assertEquals(listOf("About the diet", "About training"), (sub.requireView().find(RecyclerView::class.java)!!.adapter as DataBindingAdapter<*>)
            .let { a -> (0 until a.itemCount).map { (a.getItem(it) as AdditionalMenu).title } })
    }

    @Test
    fun offlineMenuShowsTheCachedItems() {
        signedIn(backend, "offline@test.local")
        // The first open runs online and fills the cache. The second open, with the backend
        // unreachable, must show the same four entries from the cache.
        openMore()
        backend.reachable = false
        try {
            assertEquals(4, openMore().requireView().find(RecyclerView::class.java)!!.adapter!!.itemCount)
        } finally {
            // Reset in finally, so the backend is reachable again even when the assertion fails.
            backend.reachable = true
        }
    }

    @Test
    fun logoutReturnsToTheStartScreenWithNoSession() {
        signedIn(backend, "out@test.local")
        // The value from observeToken is added as a device on the account. The check after logout
        // relies on the backend emptying this same list.
        val devices = backend.account("out@test.local")!!.devices.apply { add(BaseApplication.getComponent().getPreferences().observeToken().blockingGet()) }
        openMore().requireView().findViewById<View>(R.id.item_logout).performClick()
        // The cast fails if logout opens anything but an androidx AlertDialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        screenshot(dialog.window!!.decorView, "logout_dialog")
        assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        val app = RuntimeEnvironment.getApplication()
        // The sequence drains every started activity until null, so StartActivity is found
        // wherever it appears in the launch order.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(started.toString(), StartActivity::class.java.name in started)
        // A null token shows that logout removed the session from the preferences the app reads.
        assertNull(SharedPreferencesFactory.provideSharedPreferences(app).getString("AUTH_TOKEN__", null))
        assertTrue(devices.toString(), devices.isEmpty()) // the push id is removed
    }
}

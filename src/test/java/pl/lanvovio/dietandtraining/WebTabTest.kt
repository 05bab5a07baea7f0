/*
 * Tests the main screen's web tab, and the separate web page screen, through Robolectric's
 * ShadowWebView. The shadow records the last loaded URL, the extra HTTP headers and the last
 * evaluated JavaScript. The page's side is played by calling the SharingBridge that
 * WebViewFragment2 registered as "Android" directly, with the same URLs, tab ids and JSON messages
 * a page would send. Most tests first sign in against the test backend with signedIn and then
 * start MainActivity through startMain.
 */
package pl.lanvovio.dietandtraining

import android.content.Intent
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import pl.lanvovio.dietandtraining.ui.main.MainActivity
import pl.lanvovio.dietandtraining.ui.pricing.PricingActivity
import pl.lanvovio.dietandtraining.ui.webview.SharingBridge
import pl.lanvovio.dietandtraining.ui.webview.WebPage
import pl.lanvovio.dietandtraining.ui.webview.WebViewActivity
import pl.lanvovio.dietandtraining.ui.webview.WebViewFragment2
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WebTabTest : AppTest() {

    private fun startMain(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        // settle() runs after setup() so the web fragment is attached and has loaded its page
        // before a test inspects it.
        return Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get().also { settle() }
    }

    private fun webView(main: MainActivity) =
        shadowOf((main.supportFragmentManager.fragments.first { it is WebViewFragment2 } as WebViewFragment2).binding!!.webView)

    /** The page's part: the JS object "Android" the fragment registered. */
    private fun bridge(main: MainActivity) = webView(main).getJavascriptInterface("Android") as SharingBridge

    @Test
    fun webTabLoadsTheDietPageWithTheSession() {
        val token = signedIn(backend, "web@test.local")
        val web = webView(startMain())
        assertEquals(backend.url + "/day-plan", web.lastLoadedUrl)
        // The session token from signedIn is sent as the X-Authentication header, and
        // X-MobileAppMode is "1".
        assertEquals(token, web.lastAdditionalHttpHeaders["X-Authentication"])
        assertEquals("1", web.lastAdditionalHttpHeaders["X-MobileAppMode"])
    }

    @Test
    fun newWebVersionReloadsTheCurrentPage() {
        signedIn(backend, "version@test.local")
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        settle()
        // Pushing /day-plan/2 into the shadow's history makes it the page currently shown, which
        // differs from the /day-plan page first loaded.
        webView(controller.get()).pushEntryToHistory(backend.url + "/day-plan/2")
        backend.webVersion++
        Thread.sleep(10500) // the version is checked again only after ten seconds
        // Pausing and then resuming is what makes the screen check the web version again.
        controller.pause().resume()
        // When the new version is found, the page that reloads is the one currently shown,
        // /day-plan/2, not the tab's start page.
        assertTrue(idleUntil { webView(controller.get()).lastLoadedUrl == backend.url + "/day-plan/2" })
    }

    @Test
    fun pageSwitchesTabAndHighlightsIt() {
        signedIn(backend, "tabs@test.local")
        val main = startMain()
        bridge(main).callNativeApp(backend.url + "/measurements", "measure")
        settle()
        // The fragment does not load the full URL; it strips the host and passes only the path to
        // the page's own window.goTo.
        assertEquals("window.goTo('/measurements');", webView(main).lastEvaluatedJavascript)
        bridge(main).highlightTab("measure")
        settle(300)
        // Highlighting "measure" selects index 2 of the bottom navigation.
        assertEquals(2, main.findViewById<AHBottomNavigation>(R.id.bottom_navigation).currentItem)
    }

    @Test
    fun routeChangeFromThePageShowsItsTitle() {
        signedIn(backend, "route@test.local")
        val main = startMain()
        for (title in listOf("Day plan", "Breakfast"))
            // Two route changes arrive for the same path, and the title of the last one is the one
            // shown.
            bridge(main).onReceiveMessage("""{"action":"route_changed","payload":{"path":"/day-plan/1","mobileAppTabIdentifier":"diet","mobileAppPageTitle":"$title"}}""")
        settle(300)
        val web = main.supportFragmentManager.fragments.first { it is WebViewFragment2 } as WebViewFragment2
        assertEquals("Breakfast", web.binding!!.toolbar.titleView.text.toString())
        screenshot(main, "main_screen")
        assertNull(main.supportActionBar) // shown once: in the page's toolbar, no action bar above it
    }

    @Test
    fun pageAskingForAppInfoGetsTheSession() {
        val token = signedIn(backend, "info@test.local")
        val main = startMain()
        bridge(main).onReceiveMessage("""{"action":"request_app_info","payload":{}}""")
        settle(300)
        val reply = webView(main).lastEvaluatedJavascript
        // The reply is passed as the failure message so a mismatch prints the whole script. The
        // reply has to be a window.postMessage call with the response_app_info action and the
        // session token.
        assertTrue(reply, reply.startsWith("window.postMessage(") && reply.contains("response_app_info") && reply.contains(token))
        // The last argument of postMessage is the backend's URL as the target origin.
        assertTrue(reply, reply.endsWith(", \"${backend.url}\")"))
    }

    @Test
    fun termsPageOpensInTheWebViewScreen() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, WebViewActivity.createPageIntent(app, WebPage.TERMS)).setup().get()
        settle(300)
        val page = activity.supportFragmentManager.fragments.first { it is WebViewFragment2 } as WebViewFragment2
        // The TERMS page loads backend.url + "/terms-of-service" inside the web page screen.
        assertEquals(backend.url + "/terms-of-service", shadowOf(page.binding!!.webView).lastLoadedUrl)
        screenshot(activity, "web_page_screen")
        activity.findViewById<android.view.View>(R.id.close).performClick()
        // The close button finishes the web page screen.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun buyDietOpensPricing() {
        signedIn(backend, "buy@test.local")
        val main = startMain()
        // An empty URL with the "buy-diet" id is enough to start pricing, with request code 1335.
        bridge(main).callNativeApp("", "buy-diet")
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(PricingActivity::class.java.name, started.intent.component?.className)
        assertEquals(1335, started.requestCode)
    }
}

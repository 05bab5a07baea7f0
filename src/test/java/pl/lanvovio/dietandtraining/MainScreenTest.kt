/*
 * Drives the app's entry flows under Robolectric against the test backend, in two tests. In the
 * first, a session saved in preferences and a push "tab" extra pass from SplashActivity into
 * MainActivity, whose web page then opens that tab and whose advertising id reaches the server. In
 * the second, the billing store holds an owned purchase that the server counts as paid, and
 * MainActivity offers it in a dialog; confirming it grants paid access. Each test seeds the
 * session first, then builds activities and checks state through idleUntil.
 */
package pl.lanvovio.dietandtraining

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PlayStoreStandIn
import org.junit.After
import pl.lanvovio.dietandtraining.ui.main.MainActivity
import pl.lanvovio.dietandtraining.ui.splash.SplashActivity
import pl.lanvovio.dietandtraining.ui.webview.WebViewFragment2

@RunWith(RobolectricTestRunner::class)
class MainScreenTest : AppTest() {
    @Test
    fun storedSessionWithPushTabOpensThatTab() {
        val app = RuntimeEnvironment.getApplication()
        val store = BaseApplication.getComponent().getPreferences()
        // The token from registration goes into the preferences, and the fetched user is saved
        // beside it. The assertion waits for the saved user, so the splash screen starts with a
        // complete session rather than only a token.
        store.setToken(registerUser("ewa@example.com", "secret1"))
        users().getUser().subscribe { store.saveUser(it) }
        assertTrue(idleUntil { store.user != null })

        // The push tab is passed under the key "tab". The test expects the splash screen to
        // forward it to MainActivity as "PUSH_EXTRA_TAB".
        val splash = Robolectric.buildActivity(SplashActivity::class.java,
            Intent(app, SplashActivity::class.java).putExtra("tab", "measure")).setup().get()
        var main: Intent? = null
        // nextStartedActivity removes the intent from the shadow's queue, so `also` keeps it in
        // the same call that tests it; a second read would return the next intent or null.
        assertTrue(idleUntil { shadowOf(splash).nextStartedActivity?.also { main = it } != null })
        assertEquals(MainActivity::class.java.name, main!!.component?.className)
        assertEquals("measure", main!!.getStringExtra("PUSH_EXTRA_TAB"))

        // MainActivity is built from the intent the splash screen produced, so its extras arrive
        // as they would on a device.
        val activity = Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
        // The bottom navigation holds the fixed menu (diet, shopping list, measure, hydration, more).
        val navigation = activity.findViewById<com.aurelhubert.ahbottomnavigation.AHBottomNavigation>(
            pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.bottom_navigation)
        assertEquals(5, navigation.itemsCount)
        // The push's tab opens its page in the loaded web app.
        val web = shadowOf((activity.supportFragmentManager.fragments.first { it is WebViewFragment2 } as WebViewFragment2).binding!!.webView)
        // Only the last evaluated script is compared, so the page route for "measure" must be the
        // most recent script run when the check passes.
        assertTrue(idleUntil { web.lastEvaluatedJavascript == "window.goTo('/measurements');" })
        // The ad service's advertising id reaches the server.
        assertTrue(idleUntil { backend.account("ewa@example.com")!!.advertising.isNotEmpty() })
    }

    /**
     * The billing store's owned purchases and products persist between tests, so they are cleared
     * after each one to keep later tests from seeing them.
     */
    @After fun emptyStore() = PlayStoreStandIn.reset()

    @Test
    fun storedPurchaseIsActivatedFromTheDialog() {
        signedIn(backend, "activation@test.local")
        // An in-app purchase the store account holds, not yet consumed, whose receipt the server counts as paid.
        PlayStoreStandIn.addOwnedPurchase(BillingClient.SkuType.INAPP, """{"orderId":"GPA.3","productId":"subscription_quarterly",
            "purchaseToken":"stored-token","purchaseState":0,"purchaseTime":1,"acknowledged":true}""")
        // Without this receipt in the backend's paid set, activation would leave paidAccessTo null
        // and the wait below would fail.
        backend.paidReceipts += "stored-token"
        settle() // the app's start-up work (PaymentCacheWorker) takes the shared billing client first, as before a splash ends
        val app = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        // The safe cast keeps waiting while the latest dialog is missing or of another type.
        assertTrue(idleUntil { (ShadowDialog.getLatestDialog() as? MaterialDialog)?.isShowing == true })
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertEquals(main.getString(pl.com.ewadabrowska.post.dieta.odchudzanie.R.string.label_purchase_activation), dialog.titleView.text.toString())
        // Confirming the dialog sends the stored purchase to the server; the wait that follows
        // passes once the account has paid access.
        dialog.getActionButton(DialogAction.POSITIVE).performClick()
        assertTrue(idleUntil { backend.account("activation@test.local")!!.paidAccessTo != null })
        val activated = main.getString(pl.com.ewadabrowska.post.dieta.odchudzanie.R.string.label_purchase_activated)
        // The snackbar's text view is found by the Material library's id, and its text must equal
        // the activated label.
        assertTrue(idleUntil { main.findViewById<android.widget.TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString() == activated })
    }
}

/*
 * Tests the pricing screen (paywall) against the billing library's test store, Firebase Remote
 * Config and the test backend. seedStore chooses the yearly variant and adds two subscriptions,
 * and openPaywall signs in, seeds and builds PricingActivity. buyFirstPlan taps the first visible
 * "Buy". Purchases grant access only when the store approves a receipt and the backend counts it
 * as paid; other tests cover the worker's saved product snapshots, the exit offer shown once on
 * close, and the modern variant. Remote config is reset after each test.
 */
package pl.lanvovio.dietandtraining

import android.widget.TextView
import org.junit.Assert.*
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pl.lanvovio.dietandtraining.ui.pricing.PricingActivity
import pl.lanvovio.dietandtraining.ui.pricing.checkout.YearlyPricingBaseFragment
import pl.com.ewadabrowska.post.dieta.odchudzanie.R

/**
 * Collects the text of every TextView, including buttons and fields, depth-first in child order.
 * Visibility is not checked.
 */
fun android.view.View.texts(): List<String> = when (this) {
    is TextView -> listOf(text.toString())
    is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
class PaywallTest : AppTest() {

    /**
     * The controller is kept so a test can pause and resume the activity, as when the store's
     * purchase screen closes.
     */
    private lateinit var paywall: org.robolectric.android.controller.ActivityController<PricingActivity>

    /**
     * Chooses the yearly variant and marks both main keys as "exit", under which the exit offer is
     * expected.
     */
    private val exitOfferConfig = mapOf("android_pricing_variant" to "yearly", "pl_main" to "exit", "en_main" to "exit")
    /**
     * 143880000 micros is 143.88 PLN, matching the price string.
     */
    private val exitProduct = "{\"productId\":\"subscription_yearly_exit\",\"type\":\"subs\",\"price\":\"PLN 143.88\"," +
        "\"price_amount_micros\":143880000,\"price_currency_code\":\"PLN\",\"title\":\"exit\",\"subscriptionPeriod\":\"P1Y\"}"

    /** Remote config values outlive the test in the stand-in: activate an empty set, then no server again. */
    @org.junit.After fun clearRemoteConfig() {
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.setServerValues(emptyMap())
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().fetchAndActivate()
        // null is set only after the empty set has been activated, so empty values are what later
        // tests find active.
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.setServerValues(null)
    }

    private fun seedStore() {
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.setServerValues(mapOf("android_pricing_variant" to "yearly"))
        // The price string is built from micros / 1e6: 239880000 gives "PLN 239.88" and 89970000
        // gives "PLN 89.97". Both products have a one-year period, and their order is the order
        // the worker test expects.
        for ((sku, micros) in listOf("subscription_yearly" to 239880000L, "subscription_quarterly" to 89970000L))
            com.android.billingclient.api.PlayStoreStandIn.addProduct("{\"productId\":\"$sku\",\"type\":\"subs\",\"price\":\"PLN ${micros / 1e6}\"," +
                "\"price_amount_micros\":$micros,\"price_currency_code\":\"PLN\",\"title\":\"$sku\",\"subscriptionPeriod\":\"P1Y\"}")
    }

    private fun openPaywall(email: String): PricingActivity {
        signedIn(backend, email)
        seedStore()
        val app = RuntimeEnvironment.getApplication()
        paywall = Robolectric.buildActivity(PricingActivity::class.java, PricingActivity.createIntent(app))
        // The three-second settle gives the screen time to load the products before the tests read
        // it.
        return paywall.setup().get().also { settle(3000) }
    }

    @Test
    fun paywallListsTheBackendsProducts() {
        val pricing = openPaywall("pay@test.local")
        val texts = pricing.window.decorView.texts()
        // On failure, the message lists every text found, which shows the screen that appeared
        // instead.
        assertTrue(texts.toString(), "Yearly plan" in texts)
        val list = pricing.window.decorView.find(RecyclerView::class.java)!!
        // The list shows the two products seedStore added.
        assertEquals(2, list.adapter!!.itemCount)
        screenshot(pricing, "paywall-yearly")
    }

    /** Taps the first "Buy" the user sees: the control that owns the word, laid out inside the window. */
    private fun buyFirstPlan(pricing: PricingActivity) {
        // first() throws if no view has "Buy" in its text.
        val word = ArrayList<View>().also { pricing.window.decorView.findViewsWithText(it, "Buy", View.FIND_VIEWS_WITH_TEXT) }.first()
        val box = android.graphics.Rect()
        // The visible box must have the view's full height, so a clipped or zero-height word
        // fails, as would a word the user cannot see.
        assertTrue("$box", word.isShown && word.getGlobalVisibleRect(box) && box.height() == word.height && word.height > 0)
        // Walks up from the word to the first clickable view, starting with the word itself. A
        // word with no clickable ancestor throws.
        generateSequence(word) { it.parent as? View }.first { it.isClickable }.performClick()
        settle(2000)
    }

    @Test
    fun unpaidPurchaseGrantsNothing() {
        val pricing = openPaywall("unpaid@test.local")
        buyFirstPlan(pricing)
        // With no approved purchase and no paid receipt, the account gets no access, nothing new
        // starts and the paywall stays open.
        assertNull(backend.account("unpaid@test.local")!!.paidAccessTo)
        assertNull(shadowOf(pricing).nextStartedActivity)
        assertFalse(pricing.isFinishing)
    }

    @Test
    fun madePurchaseIsActivatedForTheSignedInUser() {
        val pricing = openPaywall("paid@test.local")
        // Both steps are needed: the store must return this receipt, and the backend must count it
        // as paid, before access is granted.
        com.android.billingclient.api.PlayStoreStandIn.approveNextPurchase("receipt-paid-1")
        backend.paidReceipts += "receipt-paid-1"
        buyFirstPlan(pricing)
        paywall.pause().resume() // the store's purchase screen closes
        assertTrue(idleUntil { backend.account("paid@test.local")!!.paidAccessTo != null })
        // The user saved in the preferences must also receive paid access, not only the server
        // account.
        assertTrue(idleUntil { BaseApplication.getComponent().getPreferences().user?.paidAccessTo != null })
        // After activation, the paywall is expected to open MainActivity.
        assertTrue(idleUntil { nextStarted(pricing) == pl.lanvovio.dietandtraining.ui.main.MainActivity::class.java.name })
    }

    @Test
    fun workerStoresTheProductSnapshot() {
        // No sign-in happens here; the worker is expected to save the snapshots without a session.
        seedStore()
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.setServerValues(exitOfferConfig)
        com.android.billingclient.api.PlayStoreStandIn.addProduct(exitProduct)
        val app = RuntimeEnvironment.getApplication() as BaseApplication
        androidx.work.WorkManager.getInstance(app).enqueue(androidx.work.OneTimeWorkRequest.from(
            pl.lanvovio.dietandtraining.architecture.billing.PaymentCacheWorker::class.java))
        val prefs = BaseApplication.getComponent().getDataProvider()
        val key = "pref_pricing_data"
        // The main snapshot holds only the two seedStore products, in order, while the exit
        // product is saved under its own key.
        assertTrue(idleUntil { prefs.getStoredObject(key, pl.lanvovio.dietandtraining.architecture.billing.ProductsSnapshot::class.java) != null })
        val snapshot = prefs.getStoredObject(key, pl.lanvovio.dietandtraining.architecture.billing.ProductsSnapshot::class.java)!!
        assertEquals(listOf("subscription_yearly", "subscription_quarterly"), snapshot.skuDetails.map { it.sku })
        val exit = prefs.getStoredObject("pref_pricing_exit_offer_data", pl.lanvovio.dietandtraining.architecture.billing.ProductsSnapshot::class.java)!!
        assertEquals(listOf("subscription_yearly_exit"), exit.skuDetails.map { it.sku })
    }

    @Test
    fun closingAfterACancelledPurchaseShowsTheExitOfferOnce() {
        settle() // the app's start-up work (PaymentCacheWorker) takes the shared billing client first, as before a splash ends
        seedStore()
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.setServerValues(exitOfferConfig)
        com.android.billingclient.api.PlayStoreStandIn.addProduct(exitProduct)
        val app = RuntimeEnvironment.getApplication()
        val pricing = Robolectric.buildActivity(PricingActivity::class.java, PricingActivity.createIntent(app)).setup().get().also { settle(3000) }
        // Tapping the header image acts as the close action.
        fun close() = (pricing.supportFragmentManager.findFragmentById(R.id.container_fragment) as YearlyPricingBaseFragment).binding.headerImage.performClick()
        buyFirstPlan(pricing) // the store stand-in answers unpaid: cancelled
        close()
        // After the first close, the paywall stays open and shows a list with the single exit
        // product.
        assertTrue(idleUntil { pricing.window.decorView.find(RecyclerView::class.java)?.adapter?.itemCount == 1 })
        screenshot(pricing, "paywall-exit-offer")
        assertFalse(pricing.isFinishing)
        close()
        settle(500)
        // The second close finishes the activity, so the exit offer appears only once.
        assertTrue(pricing.isFinishing)
    }

    @Test
    fun modernPaywallShowsTheProductCards() {
        signedIn(backend, "modern@test.local")
        seedStore()
        // The modern variant is expected to show price cards instead of the yearly list.
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.setServerValues(mapOf("android_pricing_variant" to "modern"))
        val app = RuntimeEnvironment.getApplication()
        paywall = Robolectric.buildActivity(PricingActivity::class.java, PricingActivity.createIntent(app))
        val pricing = paywall.setup().get().also { settle(3000) }
        // The cards show the amounts as "239.88 PLN" and "89.97 PLN", plus a per-day price.
        assertTrue(idleUntil { pricing.window.decorView.texts().containsAll(listOf("239.88 PLN", "89.97 PLN", "0,66 PLN / day")) })
        settle(2500) // the cards fade in
        screenshot(pricing, "paywall-modern")
        com.android.billingclient.api.PlayStoreStandIn.approveNextPurchase("receipt-modern-1")
        backend.paidReceipts += "receipt-modern-1"
        buyFirstPlan(pricing)
        // Pausing and resuming the paywall plays the return from the store, after which the
        // purchase must activate.
        paywall.pause().resume()
        assertTrue(idleUntil { backend.account("modern@test.local")!!.paidAccessTo != null })
    }
}

package pl.lanvovio.dietandtraining

import android.widget.TextView
import backend.LocalBackend
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pl.lanvovio.dietandtraining.ui.pricing.PricingActivity

fun android.view.View.texts(): List<String> = when (this) {
    is TextView -> listOf(text.toString())
    is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

@RunWith(RobolectricTestRunner::class)
class PaywallTest {

    /** The app starts once per test; WorkManager's singleton would outlive it. */
    @org.junit.After fun tearDown() = androidx.work.impl.WorkManagerImpl.setDelegate(null)

    @Test
    fun paywallListsTheBackendsProducts() {
        val backend = LocalBackend.start()
        System.setProperty("app.api.host", backend.url); System.setProperty("app.front.host", backend.url)
        signedIn(backend, "pay@test.local")
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.setServerValues(mapOf("android_pricing_variant" to "yearly"))
        for ((sku, micros) in listOf("subscription_yearly" to 239880000L, "subscription_quarterly" to 89970000L))
            com.android.billingclient.api.PlayStoreStandIn.addProduct("{\"productId\":\"$sku\",\"type\":\"subs\",\"price\":\"PLN ${micros / 1e6}\"," +
                "\"price_amount_micros\":$micros,\"price_currency_code\":\"PLN\",\"title\":\"$sku\",\"subscriptionPeriod\":\"P1Y\"}")
        val app = RuntimeEnvironment.getApplication()
        val pricing = Robolectric.buildActivity(PricingActivity::class.java, PricingActivity.createIntent(app)).setup().get()
        settle(3000)
        val texts = pricing.window.decorView.texts()
        assertTrue(texts.toString(), "Yearly plan" in texts)
        val list = pricing.window.decorView.find(androidx.recyclerview.widget.RecyclerView::class.java)!!
        org.junit.Assert.assertEquals(2, list.adapter!!.itemCount)
    }
}

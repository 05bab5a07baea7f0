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

fun android.view.View.texts(): List<String> = when (this) {
    is TextView -> listOf(text.toString())
    is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

@RunWith(RobolectricTestRunner::class)
class PaywallTest : AppTest() {

    private fun openPaywall(email: String): PricingActivity {
        signedIn(backend, email)
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.setServerValues(mapOf("android_pricing_variant" to "yearly"))
        for ((sku, micros) in listOf("subscription_yearly" to 239880000L, "subscription_quarterly" to 89970000L))
            com.android.billingclient.api.PlayStoreStandIn.addProduct("{\"productId\":\"$sku\",\"type\":\"subs\",\"price\":\"PLN ${micros / 1e6}\"," +
                "\"price_amount_micros\":$micros,\"price_currency_code\":\"PLN\",\"title\":\"$sku\",\"subscriptionPeriod\":\"P1Y\"}")
        val app = RuntimeEnvironment.getApplication()
        return Robolectric.buildActivity(PricingActivity::class.java, PricingActivity.createIntent(app)).setup().get().also { settle(3000) }
    }

    @Test
    fun paywallListsTheBackendsProducts() {
        val pricing = openPaywall("pay@test.local")
        val texts = pricing.window.decorView.texts()
        assertTrue(texts.toString(), "Yearly plan" in texts)
        val list = pricing.window.decorView.find(RecyclerView::class.java)!!
        assertEquals(2, list.adapter!!.itemCount)
    }

    @Test
    fun unpaidPurchaseGrantsNothing() {
        val pricing = openPaywall("unpaid@test.local")
        val list = pricing.window.decorView.find(RecyclerView::class.java)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).performClick()
        settle(2000)
        assertNull(backend.account("unpaid@test.local")!!.paidAccessTo)
        assertNull(shadowOf(pricing).nextStartedActivity)
        assertFalse(pricing.isFinishing)
    }
}

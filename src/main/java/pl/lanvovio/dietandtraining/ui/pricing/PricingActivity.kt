/*
 * Concrete pricing screen that shows the exit offer by replacing the current paywall fragment, and
 * builds the two intents that start it.
 */
package pl.lanvovio.dietandtraining.ui.pricing

import android.content.Context
import android.content.Intent
import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import pl.lanvovio.dietandtraining.ui.main.PricingForwardingRequest
import pl.lanvovio.dietandtraining.ui.pricing.checkout.YearlyPricingBaseFragment
import pl.lanvovio.dietandtraining.ui.pricing.modern.ModernPricingFragment

class PricingActivity : PricingBaseActivity(){

    /**
     * The exit offer: the design's paywall again, over the products of the exit tag (the special
     * offer's tag, else the exit-offer variant from remote config). Marked shown, so it comes once.
     */
    override fun showExitOfferFragment(fullPrice: Boolean, designStyle: PricingDesignStyle, sub: String?) {
        prefs.putBoolean("pref_exit_offer_shown", true)
        // Read fresh from the intent. Both factory methods below always put this extra, so the
        // cast finds a request.
        val request = intent.getSerializableExtra("extra_forwarding_request") as PricingForwardingRequest
        val fragment = when (designStyle) {
            PricingDesignStyle.MODERN -> ModernPricingFragment.newInstance(isBackToPreviousView(), request.selectedPlan, designStyle)
            PricingDesignStyle.YEARLY -> YearlyPricingBaseFragment.newInstance(isBackToPreviousView())
        }
        // Written into the arguments before commit. A null sub falls back to the stored exit-offer
        // variant, and then to an empty string.
        fragment.requireArguments().putString("extra_exit_offer_tag", sub ?: prefs.getString("pref_exit_offer_variant", ""))
        // Uses replace, not add, so the exit offer takes the place of any paywall already in the
        // container.
        supportFragmentManager.beginTransaction().replace(R.id.container_fragment, fragment).commit()
        hideProgressDialog()
    }

    companion object {
        fun createForwardingIntent(context: Context, forwardingRequest : PricingForwardingRequest): Intent {
            val intent = Intent(context, PricingActivity::class.java)
            // Forwarded requests never go back to the previous view, so the base class opens an
            // already-shown exit offer directly.
            intent.putExtra("extra_back_to_previous_view", false)
            intent.putExtra("extra_forwarding_request", forwardingRequest)
            return intent
        }

        fun createIntent(context: Context, backToPreviousView : Boolean = false): Intent {
            val intent = Intent(context, PricingActivity::class.java)
            intent.putExtra("extra_back_to_previous_view", backToPreviousView)
            // A default-constructed request keeps the base class's forwardingRequest cast working
            // when the caller has no forwarding data.
            intent.putExtra("extra_forwarding_request", PricingForwardingRequest())
            return intent
        }
    }
}

/*
 * Supplies the layout for the yearly pricing screen. It inflates the binding that the base class
 * relies on, opens the terms, policy and payment web pages when the price, subtitle and title
 * texts are tapped, and swaps the base class's no-op progress and content hooks for visible ones.
 */
package pl.lanvovio.dietandtraining.ui.pricing.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import pl.lanvovio.dietandtraining.binding.YearlyPricingBinding as FragmentYearlyPricingBinding
import pl.lanvovio.dietandtraining.json.navigation.fadeInAnimation
import pl.lanvovio.dietandtraining.json.navigation.setVisibilityWithFade
import pl.lanvovio.dietandtraining.ui.pricing.PricingActivity
import pl.lanvovio.dietandtraining.ui.webview.WebPage
import pl.lanvovio.dietandtraining.ui.webview.open

class YearlyPricingFragment: YearlyPricingBaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        baseActivity?.setLightStatusBar(true)

        // binding has to be set here, because the base class uses it from onViewCreated on.
        binding = FragmentYearlyPricingBinding.inflate(inflater, container, false)
        binding.apply {
            priceText.setOnClickListener { WebPage.TERMS.open(context) }
            subtitleText.setOnClickListener { WebPage.POLICY.open(context) }
            titleText.setOnClickListener { WebPage.PAYMENT.open(context) }
        }
        // This cast throws if the host activity is not a PricingActivity.
        binding.activity = getHostActivity() as PricingActivity
        return binding.root
    }

    override fun showProgressDialog() {
        // The progress view fades in or out over 100 ms.
        binding.progressView.setVisibilityWithFade(true, 100L)
    }

    override fun hideProgressDialog() {
        binding.progressView.setVisibilityWithFade(false, 100L)
    }

    override fun showContent() {
        binding.listView.also {
            it.visibility = View.VISIBLE
            it.fadeInAnimation()
        }
    }

    /**
     * The list is hidden at once without a fade; only showContent animates it.
     */
    override fun hideContent() {
        binding.listView.also {
            it.visibility = View.GONE
        }
    }
}

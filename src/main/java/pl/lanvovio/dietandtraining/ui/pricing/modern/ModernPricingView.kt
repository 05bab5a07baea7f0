/*
 * Contract the pricing presenter uses to drive the fragment: progress and errors from
 * ProgressView, plus content, categories, purchase failures and navigation.
 */
package pl.lanvovio.dietandtraining.ui.pricing.modern

import pl.lanvovio.dietandtraining.mvp.ProgressView

interface ModernPricingView : ProgressView {

    fun finishActivity()
    fun showContent()

    fun showProductCategories(productCategories: List<ModernPricingBaseFragment.ProductCategory>)

    fun showTransactionError()
    fun openFaq(): Unit?
    fun openMainScreen(): Unit?
    fun onRetry()
    fun onPricingDone()
    override fun showMessage(message: String)
}

/*
 * Lists the calls the pricing presenter makes on its screen: progress and content visibility,
 * product display, error messages, and the ways to close, finish or continue the flow.
 */
package pl.lanvovio.dietandtraining.ui.pricing.checkout

import pl.lanvovio.dietandtraining.architecture.billing.SkuDetailsModel
import pl.lanvovio.dietandtraining.fragment.ProductVariant
import pl.lanvovio.dietandtraining.mvp.ProgressView

interface YearlyPricingView: ProgressView {

    fun close()

    fun closeFlow(): Unit?

    fun notifyListener()

    fun showContent()

    fun hideContent()

    fun onNextClicked(): Unit?

    override fun showMessage(message: String)

    fun showProducts(products: List<ProductVariant>, skus: List<SkuDetailsModel>)

    fun showTransactionError()

    fun showEmptyListError()

}

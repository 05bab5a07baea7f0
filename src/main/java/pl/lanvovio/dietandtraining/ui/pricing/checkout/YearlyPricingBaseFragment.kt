/*
 * Runs a yearly subscription pricing screen as the view half of an MVP pair with PricingPresenter.
 * onCreate injects dependencies, takes the host activity as a YearlyPricingListener, routes back
 * presses to the presenter and attaches it. onViewCreated then starts billing and uses binding, so
 * a subclass must set binding in onCreateView. The presenter calls showProducts, which builds one
 * YearlyProduct per variant for ProductsAdapter, and a row click goes back through
 * presenter.purchase. Purchase results reach the presenter through onActivityResult, and the flow
 * ends through notifyListener, closeFlow or openNextScreen.
 */
package pl.lanvovio.dietandtraining.ui.pricing.checkout

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import javax.inject.Inject
import org.jetbrains.anko.sdk27.coroutines.onClick
import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import pl.lanvovio.dietandtraining.BaseApplication
import pl.lanvovio.dietandtraining.architecture.billing.SkuDetailsModel
import pl.lanvovio.dietandtraining.architecture.crashlytics.CrashReporter
import pl.lanvovio.dietandtraining.binding.YearlyPricingBinding as FragmentYearlyPricingBinding
import pl.lanvovio.dietandtraining.binding.ProgramYearlyItemBinding as ViewProgramYearlyItemBinding
import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker
import pl.lanvovio.dietandtraining.locale.LocaleManager
import pl.lanvovio.dietandtraining.json.navigation.setResultOkAndFinish
import pl.lanvovio.dietandtraining.fragment.ProductVariant
import pl.lanvovio.dietandtraining.mvp.BaseFragment
import pl.lanvovio.dietandtraining.network.HostManager
import pl.lanvovio.dietandtraining.ui.main.MainScreen
import pl.lanvovio.dietandtraining.ui.pricing.YearlyV2Event

open class YearlyPricingBaseFragment: BaseFragment<YearlyPricingView>(), YearlyPricingView {

    companion object {
        const val extra_back_to_previous_view = "extra_back_to_previous_view"

        /**
         * Builds the concrete YearlyPricingFragment subclass, with the flag that decides whether
         * openNextScreen returns to the caller or opens MainScreen.
         */
        fun newInstance(backToPreviousView: Boolean): Fragment {
            val fragment = YearlyPricingFragment()
            val bundle = Bundle()
            bundle.putBoolean(extra_back_to_previous_view, backToPreviousView)
            fragment.arguments = bundle
            return fragment
        }

        interface YearlyPricingListener {
            fun onPricingCompleted()
        }
    }

    @Inject
    lateinit var dataStore: HostManager

    @Inject
    lateinit var analyticManager: AnalyticsTracker

    @Inject
    lateinit var crashReporter: CrashReporter

    @Inject
    lateinit var sessionManager: LocaleManager

    @Inject
    lateinit var presenter: PricingPresenter

    lateinit var binding: FragmentYearlyPricingBinding

    /**
     * Reads false when the fragment has no arguments, so an instance not made through newInstance
     * always moves on to MainScreen.
     */
    private val isBackToPreviousView
        get() = arguments != null && requireArguments().getBoolean(extra_back_to_previous_view, false)

    private lateinit var listener: YearlyPricingListener
    private var navigation: MaterialDialog? = null

    override fun getHostActivity(): Activity = requireActivity()

    /**
     * Any failure of the cast is rethrown as a ClassCastException that names the host activity, so
     * a host that does not implement the listener fails in onCreate and not later in
     * notifyListener.
     */
    private fun requireListener() {
        try {
            listener = requireActivity() as YearlyPricingListener
        } catch (e: Exception) {
            throw ClassCastException("${requireActivity()} must implement YearlyPricingListener")
        }
    }

    // Shows an error dialog unless the host activity is already finishing.
    override fun showError(message: String) {
        val activity = getHostActivity()
        if (!activity.isFinishing) {
            AlertDialog.Builder(activity)
                .setTitle(R.string.error)
                .setMessage(message)
                .show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BaseApplication.getComponent().injectPricingPurchase(this)
        requireListener()
        // Registered with this fragment as lifecycle owner, so the callback is removed when the
        // fragment is destroyed; while it is registered, back presses go to presenter.onExitOffer
        // instead of the default back handling.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    presenter.onExitOffer()
                }
            }
        )
        attachPresenter(presenter)
        // Null when the argument is missing.
        presenter.exitOfferTag = arguments?.getString("extra_exit_offer_tag")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Billing starts only once a view exists, and presenter.destroy in onDestroyView undoes
        // it, so each new view starts billing again.
        presenter.initBilling()
        analyticManager.logEvent(baseActivity, YearlyV2Event)
        // The binding's first pass sets its own finish listener on the close button: run it first.
        binding.executePendingBindings()
        binding.headerImage.onClick { presenter.onExitOffer() }
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onDestroyView() {
        // The presenter is torn down before the fragment view goes away.
        presenter.destroy()
        super.onDestroyView()
    }

    override fun showEmptyListError() {
        showError(getString(R.string.yearly_pricing_empty_list_error))
    }

    override fun showProgressDialog() {
        //do nothing
    }

    override fun hideProgressDialog() {
        //do nothing
    }

    override fun showContent() {
        //do nothing
    }

    override fun getDialog(): MaterialDialog? {
        return navigation
    }

    override fun setDialog(dialog: MaterialDialog?) {
        navigation = dialog
    }

    override fun getDialogMessageResId(): Int {
        return R.string.empty_string
    }

    override fun close() {
        requireActivity().finish()
    }

    override fun notifyListener() {
        listener.onPricingCompleted()
    }

    /**
     * Returns null, and does nothing, when the fragment has no base activity.
     */
    override fun closeFlow(): Unit? = baseActivity?.let { it.setResultOkAndFinish() }

    override fun showMessage(message: String) {
        //do nothing
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results with this request code go to the presenter; all others are left to the
        // super call.
        if (requestCode == 7009) {
            presenter.onPurchaseResult(resultCode, data)
        }
    }

    override fun hideContent() {
        //do nothing
    }

    override fun onNextClicked(): Unit? = openNextScreen()

    /**
     * With the back flag set, the caller gets an OK result and this activity finishes; otherwise
     * MainScreen starts, and the !! throws if there is no base activity.
     */
    open fun openNextScreen() {
        if (isBackToPreviousView) {
            baseActivity?.let { it.setResultOkAndFinish() }
        } else {
            startActivity(MainScreen.createIntent(baseActivity!!))
        }
    }

    override fun showTransactionError() {
        showError(getString(R.string.label_transaction_failed))
    }

    override fun showProducts(products: List<ProductVariant>, skus: List<SkuDetailsModel>) {
        // The list must not be empty: its first product becomes the header view model.
        binding.viewModel = products[0]
        binding.listView.also { list ->
            list.adapter = ProductsAdapter(
                products.map {
                    // Each variant gets its price from the SKU details, and any "%price" in its
                    // short description is replaced by price.full, so "Only %price a year" reads
                    // "Only " followed by the full price and " a year"; a null description stays
                    // null.
                    val price = YearlyProduct.Price.FACTORY.createFromSkuDetails(skus, it)
                    YearlyProduct(
                        product = it,
                        price = price,
                        shortDescription = it.saleProduct.shortDescription?.replace("%price", price.full)
                    )
                }
            ) { sku, isResubscription, product ->
                analyticManager.trackBeginCheckout(product)
                // The product is set on the presenter before purchase starts.
                presenter.setYearlyProduct(product)
                presenter.purchase(sku, isResubscription)
            }
        }
        binding.executePendingBindings()
    }

    /**
     * Shows a fixed list of products and passes a clicked row's purchase id, subscription flag and
     * product to onClick.
     */
    inner class ProductsAdapter(
        private val items: List<YearlyProduct>,
        private val onClick: (String, Boolean, YearlyProduct) -> Unit
    ) : RecyclerView.Adapter<ProductsAdapter.ProductViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
            val itemBinding = ViewProgramYearlyItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ProductViewHolder(itemBinding)
        }

        override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
            holder.bind(items[position])
        }

        override fun getItemCount(): Int {
            return items.size
        }

        inner class ProductViewHolder(private val binding: ViewProgramYearlyItemBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind(item: YearlyProduct) {
                binding.yearlyItem = item
                // A click does nothing unless both the purchase id and isSubscription are
                // non-null; isSubscription is passed as the isResubscription argument.
                binding.root.setOnClickListener {
                    val id = item.product.purchaseId
                    val isAvailable = item.product.saleProduct.isSubscription
                    if (id != null && isAvailable != null) {
                        onClick(id, isAvailable, item)
                    }
                }
                binding.executePendingBindings()
            }
        }
    }
}

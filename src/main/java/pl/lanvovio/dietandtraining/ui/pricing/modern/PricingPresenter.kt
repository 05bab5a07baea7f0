/*
 * Drives the modern pricing screen. On attach it logs the plan-choice event and shows a remotely
 * supplied title. Once billing reports it is initialized, it loads the normal or exit-offer
 * product variants, fetches store SKU details for them, merges the prices into plan items grouped
 * by category and hands them to the view. As PaymentDelegate.Listener it turns activation,
 * purchase and login outcomes into view navigation. purchaseSelectedItem needs setSelectedItem
 * first, and the purchaseFailed flag set by the purchase callbacks decides what onExit does.
 */
package pl.lanvovio.dietandtraining.ui.pricing.modern

import android.content.Context
import androidx.preference.PreferenceManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import pl.lanvovio.dietandtraining.BaseApplication as App
import pl.lanvovio.dietandtraining.architecture.billing.PaymentDelegate
import pl.lanvovio.dietandtraining.architecture.billing.PaymentDelegate.ProductType
import pl.lanvovio.dietandtraining.architecture.billing.PurchaseModel
import pl.lanvovio.dietandtraining.architecture.billing.SkuDetailsModel
import pl.lanvovio.dietandtraining.architecture.crashlytics.CrashReporter
import pl.lanvovio.dietandtraining.architecture.crashlytics.SkuDetailsLoadException
import pl.lanvovio.dietandtraining.core.PreferencesStore
import pl.lanvovio.dietandtraining.core.model.ProductPlanItem
import pl.lanvovio.dietandtraining.core.session.SessionStore
import pl.lanvovio.dietandtraining.core.utils.UtilString
import pl.lanvovio.dietandtraining.mvp.BasePresenter
import pl.lanvovio.dietandtraining.fragment.ProductVariant
import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker
import pl.lanvovio.dietandtraining.links.RemoteConfigProvider
import pl.lanvovio.dietandtraining.json.navigation.isNotNull
import pl.lanvovio.dietandtraining.ui.pricing.ChoosePlanEvent
import pl.lanvovio.dietandtraining.ui.pricing.ComplexV2Event
import pl.lanvovio.dietandtraining.ui.pricing.PurchaseCancelEvent
import pl.lanvovio.dietandtraining.ui.pricing.SeparateV2Event

class PricingPresenter constructor(private val analyticManager: AnalyticsTracker,
                                   private val paymentDelegate: PaymentDelegate,
                                   private val prefs: PreferencesStore,
                                   private val crashReporter: CrashReporter,
                                   private val accountManager: SessionStore,
                                   private val compositeDisposable: CompositeDisposable,
                                   private val remoteConfigProvider: RemoteConfigProvider) : BasePresenter<ModernPricingView>(), PaymentDelegate.Listener {

    /**
     * Stays null until setSelectedItem is called. While it is null, purchaseSelectedItem does
     * nothing and a successful purchase sends no analytics event.
     */
    private var selectedItem: ProductPlanItem? = null
    /**
     * Holds the outcome of the latest purchase: it is set by onPurchaseFailed, cleared by
     * onPurchaseSuccess and read only by onExit.
     */
    private var purchaseFailed: Boolean = false

    override fun attachView(view: ModernPricingView) {
        super.attachView(view)

        analyticManager.logEvent(view.baseActivity, ChoosePlanEvent)
        // The title is fetched on the IO scheduler and delivered on the main thread, and each
        // emitted title is shown as a message.
        val useNewPricingDisposable = remoteConfigProvider.getTitle()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    view.showMessage(it)
                }

        useNewPricingDisposable.aggregate()
    }

    fun onDestroy() {
        paymentDelegate.destroy()
    }

    fun initPayments() {
        // The non-null assertion throws if this is called while no view is attached.
        paymentDelegate.init(this, view!!.getHostActivity())
    }

    /**
     * Both branches dismiss the dialogs first. A failure goes to handleError as a bare Throwable
     * with no message.
     */
    override fun onActivationFinished(success: Boolean) {
        if (success) {
            view?.dismissDialogs()
            finishActivation()
        } else {
            view?.dismissDialogs()
            onError(Throwable())
        }
    }

    override fun onActivationStarted() {
        view!!.showMessage(UtilString.getString(R.string.global_activation_in_progress))
    }

    /**
     * Products are first requested here, once billing reports it is ready.
     */
    override fun onBillingInitialized() {
        loadProducts()
    }

    override fun onConsumeFailed() {
        view?.showTransactionError()
    }

    override fun onError(errorMessage: String) {
        view?.showError(errorMessage)
    }

    /**
     * This private overload takes a Throwable and is told apart from the listener's String
     * overload by its parameter type.
     */
    private fun onError(throwable: Throwable) = handleError(throwable)

    override fun onPurchaseFailed() {
        purchaseFailed = true
        analyticManager.logEvent(view?.baseActivity, PurchaseCancelEvent)
    }

    override fun onPurchaseSuccess(purchaseModel: PurchaseModel) {
        purchaseFailed = false
        selectedItem?.let {
            analyticManager.sendPurchaseEvent(purchaseModel, it)
        }
    }

    override fun onUserNotLoggedIn() {
        finishNotLoggedIn()
    }

    /** Set for the exit offer: its products come from this exit tag. */
    var exitOfferTag: String? = null

    /**
     * A null exitOfferTag loads NORMAL products, and a set tag loads EXIT_OFFER products with the
     * tag passed through. When the delegate returns a null stream, nothing happens. The progress
     * dialog shows on subscribe and is hidden in onComplete. Errors are recorded through the crash
     * reporter and then handled by handleError. The subscription is kept in compositeDisposable.
     */
    fun loadProducts() {
        val productType = if (exitOfferTag == null) ProductType.NORMAL else ProductType.EXIT_OFFER
        val productStream = paymentDelegate.loadProducts(productType, "mobile:android:pricingA", exitOfferTag)
        productStream?.let {
            it.doOnSubscribe {
                view?.showProgressDialog()
                view?.clearErrors()
            }.subscribeBy(onError = { throwable ->
                crashReporter.recordException(SkuDetailsLoadException("loadProducts: $throwable"))
                onError(throwable)
            }, onComplete = {
                view?.hideProgressDialog()
            }, onNext = { result ->
                if (!result.isNullOrEmpty()) {
                    // A null or empty list is skipped, so no SKU request is made and no categories
                    // are shown for it.
                    requestSkuDetails(result, productType)
                }
            }).addTo(compositeDisposable)
        }
    }

    /**
     * Returns null when no plan is selected. Both the host activity and purchaseId are asserted
     * non-null, so a missing one throws. The checkout event is sent even while the view is
     * detached.
     */
    fun purchaseSelectedItem() = selectedItem?.let {
        view?.let { v ->
            paymentDelegate.purchaseItem(v.baseActivity!!, it.purchaseId!!, it.isSubscription())
        }
        analyticManager.sendBeginCheckoutEvent(it)
    }

    fun onExit() {
        // The exit offer is shown only after a failed purchase, when it was not shown yet and a variant is set
        if (!purchaseFailed || prefs.getBoolean("pref_exit_offer_shown", false) || accountManager.hasToken() || prefs.getString("pref_exit_offer_variant", "").isNullOrEmpty()) {
            // A stored session token also closes the screen. For example, a failed purchase with
            // the offer not yet shown, no token and a variant set leads to onPricingDone, and
            // anything else leads to finishActivity.
            view?.finishActivity()
        } else {
            view?.onPricingDone()
        }
    }

    fun onPageChanged(it: Int) {
        trackPageView(it)
    }

    fun resumePayments() {
        paymentDelegate.onResume()
    }

    fun setSelectedItem(productPlanItem: ProductPlanItem) {
        selectedItem = productPlanItem
    }

    /**
     * Mutates planItem in place and returns it, using the first SKU whose sku equals purchaseId.
     * When there is no match or the list is null, the item is left unchanged. An introductory
     * price is used whenever its micros exceed 0. For example, intro 4990000 and regular 9990000
     * give a micro price of 4990000.0 and a label built from the intro price string.
     */
    private fun applySkuDetails(skuDetailsList: List<SkuDetailsModel>?, planItem: ProductPlanItem): ProductPlanItem {
        if (skuDetailsList == null) {
            return planItem
        }

        for (skuDetail in skuDetailsList) {
            if (skuDetail.sku == planItem.purchaseId) {
                val introductoryPrice = skuDetail.introductoryPriceAmountMicros > 0
                planItem.setMicroPrice((if (introductoryPrice) skuDetail.introductoryPriceAmountMicros else skuDetail.priceAmountMicros).toDouble())
                planItem.currency = skuDetail.priceCurrencyCode

                // The label is the store price string, " / ", and then the payment frequency.
                planItem.displaySkuPrice = "${if (introductoryPrice) skuDetail.introductoryPrice else skuDetail.price} / ${planItem.paymentFrequency}"
                planItem.freeTrialPeriod = skuDetail.freeTrialPeriod
                planItem.subscriptionPeriod = skuDetail.subscriptionPeriod
                break
            }
        }

        return planItem
    }

    private fun buildPlans(variants: List<ProductVariant>, skuDetails: List<SkuDetailsModel>) {
        // Variants without a category are dropped. groupBy keeps categories in first-seen order
        // and keeps items in variant order within each category.
        val presentableItems = variants.filter { isNotNull(it.saleProduct.category) }

        presentableItems
                .groupBy { it.saleProduct.category }
                .mapTo(ArrayList()) { category ->
                    ModernPricingBaseFragment.ProductCategory(category.key!!.name, category.value.map { productVariant ->
                        ProductPlanItem().apply {
                            purchaseId = productVariant.purchaseId
                            this.category = productVariant.saleProduct.category!!.name
                            duration = productVariant.saleProduct.duration
                            paymentFrequency = productVariant.saleProduct.lengthLabel
                            productCardTitle = productVariant.saleProduct.productCardTitle
                            shortDescription = productVariant.saleProduct.shortDescription
                            // Only an explicit false marks a plan as non-subscription, so null
                            // counts as a subscription.
                            isSubscription = if (productVariant.saleProduct.isSubscription != false) 1 else 0
                            this.type = productVariant.saleProduct.type
                            isBestseller = productVariant.saleProduct.isBestseller ?: false
                            trialDuration = productVariant.saleProduct.trialDuration
                            // A missing regular amount becomes 0.0. A matching SKU then overrides
                            // the price through setMicroPrice.
                            price = productVariant.saleProduct.price.regular.amount ?: 0.0
                        }
                                .apply {
                                    // The return value is not needed, because applySkuDetails
                                    // changes this item directly.
                                    applySkuDetails(skuDetails, this)
                                }
                    })
                }
                .apply {
                    // This runs even when every variant lacked a category, in which case the view
                    // gets an empty list and the content is still shown.
                    view?.showProductCategories(this)
                    view?.showContent()
                }
    }

    private fun resetUserRegistered(context: Context) {
        // apply() writes the flag asynchronously to the default shared preferences.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref-user-registered", false).apply()
    }

    /**
     * After successful activation, the registered flag is reset and then the main screen opens.
     */
    private fun finishActivation() {
        val applicationContext = App.instance.applicationContext
        resetUserRegistered(applicationContext)
        view?.openMainScreen()
    }

    /**
     * The same flag reset as in finishActivation, but this one leads to the FAQ screen instead.
     */
    private fun finishNotLoggedIn() {
        val applicationContext = App.instance.applicationContext
        resetUserRegistered(applicationContext)
        view?.openFaq()
    }

    private fun requestSkuDetails(result: List<ProductVariant>, productType: ProductType) {
        // Variants without a purchaseId are left out of the SKU request. They still reach
        // buildPlans, where their items get no store price.
        val productsPurchaseId = result
                .mapNotNull { ptr -> ptr.purchaseId }

        paymentDelegate.getSkuDetails(productsPurchaseId, productType, object : PaymentDelegate.SkuDetailsListener {
            override fun onLoadError() {
                // When the SKU load fails, no plans are built and the view is asked to offer a
                // retry.
                view?.onRetry()
            }

            override fun onLoaded(skuDetailsList: List<SkuDetailsModel>) {
                buildPlans(result, skuDetailsList)
            }
        })
    }

    /**
     * Only pages 0 and 1 are tracked, and other indexes are ignored.
     */
    fun trackPageView(it: Int) {
        when (it) {
            0 -> analyticManager.logEvent(view?.baseActivity, ComplexV2Event)
            1 -> analyticManager.logEvent(view?.baseActivity, SeparateV2Event)
        }
    }
}

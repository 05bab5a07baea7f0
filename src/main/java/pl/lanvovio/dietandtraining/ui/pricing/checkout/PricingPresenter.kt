/*
 * Drives a pricing screen's billing flow: it registers itself as the PaymentDelegate listener,
 * loads product variants once billing reports it is ready, fetches their SKU details and hands
 * both to the view, then reacts to purchase and activation callbacks. The expected order is
 * attachView, then initBilling, whose delegate callback onBillingInitialized starts loading.
 * purchase and onPurchaseResult forward to the delegate, whose outcomes come back through the
 * listener methods. Those outcomes set purchaseFailed, which onExitOffer reads to choose between
 * offering the exit deal and closing. exitOfferTag is read only when loading starts, so it takes
 * effect only if set before onBillingInitialized.
 */
package pl.lanvovio.dietandtraining.ui.pricing.checkout

import android.content.Context
import android.content.Intent
import androidx.preference.PreferenceManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import pl.lanvovio.dietandtraining.BaseApplication as App
import pl.lanvovio.dietandtraining.architecture.billing.PaymentDelegate
import pl.lanvovio.dietandtraining.architecture.billing.PurchaseModel
import pl.lanvovio.dietandtraining.architecture.billing.SkuDetailsModel
import pl.lanvovio.dietandtraining.architecture.crashlytics.CrashReporter
import pl.lanvovio.dietandtraining.architecture.crashlytics.SkuDetailsLoadException
import pl.lanvovio.dietandtraining.core.PreferencesStore
import pl.lanvovio.dietandtraining.core.session.SessionStore
import pl.lanvovio.dietandtraining.core.utils.UtilString
import pl.lanvovio.dietandtraining.mvp.BasePresenter
import pl.lanvovio.dietandtraining.fragment.ProductVariant
import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker
import pl.lanvovio.dietandtraining.links.RemoteConfigProvider
import pl.lanvovio.dietandtraining.ui.pricing.ChoosePlanEvent
import pl.lanvovio.dietandtraining.ui.pricing.PurchaseCancelEvent

class PricingPresenter(
        private val analyticManager: AnalyticsTracker,
        private val crashReporter: CrashReporter,
        private val paymentDelegate: PaymentDelegate,
        private val prefs: PreferencesStore,
        private val accountManager: SessionStore,
        private val compositeDisposable: CompositeDisposable,
        private val remoteConfigProvider: RemoteConfigProvider) : BasePresenter<YearlyPricingView>(), PaymentDelegate.Listener {

    /**
     * Only used to attach product data when tracking a successful purchase; stays null unless
     * setYearlyProduct is called.
     */
    private var yearlyProduct: YearlyProduct? = null

    /**
     * True after a purchase failure and reset by a success; it starts false, so onExitOffer closes
     * the screen when no purchase was attempted.
     */
    private var purchaseFailed = false

    /** Set for the exit offer: its products come from this exit tag. */
    var exitOfferTag: String? = null

    private fun fetchSkuDetails(productVariants: List<ProductVariant>, type: PaymentDelegate.ProductType) {
        // Only variants with a purchaseId are queried, but the unfiltered list still reaches
        // showProducts, so the view also receives variants that have no SKU details.
        paymentDelegate.getSkuDetails(productVariants.filter { it.purchaseId != null }.map { it.purchaseId!! }, type,
                object : PaymentDelegate.SkuDetailsListener {
                    override fun onLoaded(skuDetailsList: List<SkuDetailsModel>) {
                        view?.showProducts(productVariants, skuDetailsList)
                    }

                    override fun onLoadError() {
                        view?.showEmptyListError()
                    }

                })
    }

    private fun loadProducts() {
        // A non-null exitOfferTag switches both the product type and the tag sent to loadProducts;
        // the same type is reused for the SKU query so both lookups agree.
        val type = if (exitOfferTag == null) PaymentDelegate.ProductType.NORMAL else PaymentDelegate.ProductType.EXIT_OFFER
        // The callbacks run as error, completion, then value. An error is recorded and shows the
        // empty-list error, completion hides the progress and shows content, and a null or empty
        // variant list skips the SKU fetch. The chain joins compositeDisposable, so clearing it
        // cancels loading; if the delegate returns null, nothing is subscribed.
        paymentDelegate.loadProducts(type, "mobile:android:pricingB", exitOfferTag)
                ?.doOnSubscribe { view?.showProgressDialog(); view?.hideContent() }
                ?.subscribeBy({ t -> crashReporter.recordException(SkuDetailsLoadException("loadProducts: $t")); view?.showEmptyListError() },
                        { view?.hideProgressDialog(); view?.showContent() }, { productVariants ->
                    if (!productVariants.isNullOrEmpty()) {
                        fetchSkuDetails(productVariants, type)
                    }
                })
                ?.addTo(compositeDisposable)
    }

    private fun markUserRegistered(context: Context) {
        val editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
        // Writes false under this key in default shared preferences; apply() persists
        // asynchronously and returns before the write finishes.
        editor.putBoolean("pref-user-registered", false).apply()
    }


    override fun attachView(view: YearlyPricingView) {
        super.attachView(view)

        // Logged on every attach, so reattaching the same screen logs ChoosePlanEvent again.
        analyticManager.logEvent(view.baseActivity, ChoosePlanEvent)

        // The title is fetched on the io scheduler and delivered to showMessage on the main
        // thread, where the view may be touched.
        val disposable = remoteConfigProvider.getTitle()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { view.showMessage(it) }
        disposable.aggregate()
    }

    fun destroy() {
        paymentDelegate.destroy()
    }

    fun initBilling() {
        with(view) {
            // Throws if no view is attached, so call it only after attachView; passing the
            // presenter as listener is what routes every billing callback below.
            paymentDelegate.init(this@PricingPresenter, view?.baseActivity!!)
        }
    }

    fun onExitOffer() {
        // The exit offer is shown only after a cancelled purchase, once, and to users without an account token
        if (purchaseFailed) {
            // Example: purchaseFailed is true, the offer is not marked shown, there is no token
            // and the variant is "A", so notifyListener runs and returns; an empty or null variant
            // falls through to close.
            if (!prefs.getBoolean("pref_exit_offer_shown", false) && !accountManager.hasToken()) {
                val variant = prefs.getString("pref_exit_offer_variant", "")
                if (variant != null && variant.length > 0) {
                    view?.notifyListener()
                    return
                }
            }
        }
        view?.close()
    }

    override fun onActivationFinished(success: Boolean) {
        // Success stores the preference flag and advances the flow; failure reuses the empty-list
        // error rather than a dedicated message.
        if (success) {
            view?.dismissDialogs()
            val applicationContext = App.instance.applicationContext
            markUserRegistered(applicationContext)
            view?.onNextClicked()
        } else {
            view?.hideProgressDialog()
            view?.showEmptyListError()
        }
    }

    override fun onActivationStarted() {
        view?.clearErrors()
        view?.showMessage(UtilString.getString(R.string.global_activation_in_progress))
    }

    override fun onBillingInitialized() {
        loadProducts()
    }

    override fun onConsumeFailed() {
        view?.showTransactionError()
    }

    override fun onError(errorMessage: String) {
        view?.showError(errorMessage)
    }

    override fun onPurchaseFailed() {
        purchaseFailed = true
        analyticManager.logEvent(eventType = PurchaseCancelEvent)
    }

    override fun onPurchaseSuccess(purchaseModel: PurchaseModel) {
        purchaseFailed = false
        // Tracking is skipped when setYearlyProduct was never given a product.
        yearlyProduct?.let { analyticManager.trackPurchase(purchaseModel, it) }
    }

    override fun onUserNotLoggedIn() {
        val applicationContext = App.instance.applicationContext
        markUserRegistered(applicationContext)
        view?.closeFlow()
    }

    fun purchase(sku: String, consumable: Boolean) {
        // Needs an attached view; the outcome arrives later through the listener callbacks, after
        // onPurchaseResult forwards the activity result.
        paymentDelegate.purchaseItem(view?.baseActivity!!, sku, consumable)
    }

    fun onPurchaseResult(requestCode: Int, data: Intent?) {
        paymentDelegate.purchaseResult(requestCode, data)
    }

    fun onResume() {
        paymentDelegate.onResume()
    }

    fun setYearlyProduct(product: YearlyProduct?) {
        yearlyProduct = product
    }
}

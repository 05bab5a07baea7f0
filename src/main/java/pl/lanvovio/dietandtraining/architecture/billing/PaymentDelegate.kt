/*
 * Connects the store's in-app billing to the shop backend and the GraphQL product catalog.
 * PaymentDelegate registers itself as the BillingDelegate listener, so store callbacks arrive here
 * and are passed on to one UI Listener. A successful purchase is kept and, on onResume, either
 * activated on the backend at once (auto-renewing) or consumed first, with consume success leading
 * to the same activation. Product variants come from an Apollo query and are paired with store SKU
 * details into timestamped snapshots. Snapshots cached in preferences are used when valid. Call
 * init or initWithSetupResult first, so that the listener is set.
 */
package pl.lanvovio.dietandtraining.architecture.billing

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.rx2.Rx2Apollo

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import pl.lanvovio.dietandtraining.ProductVariantsQuery
import pl.lanvovio.dietandtraining.architecture.crashlytics.CrashReporter
import pl.lanvovio.dietandtraining.architecture.crashlytics.SkuDetailsLoadException
import pl.lanvovio.dietandtraining.core.PreferencesStore
import pl.lanvovio.dietandtraining.core.session.SessionStore
import pl.lanvovio.dietandtraining.network.api.shop.ShopApiClient
import pl.lanvovio.dietandtraining.api.user.UserService
import pl.lanvovio.dietandtraining.fragment.ProductVariant

class PaymentDelegate(
    private val apolloClient: ApolloClient,
    private val billingDelegate: BillingDelegate,
    private val crashReporter: CrashReporter,
    private val compositeDisposable: CompositeDisposable,
    private val productService: ShopApiClient,
    private val accountManager: SessionStore,
    private val userService: UserService,
    private val preferences: PreferencesStore
) : BillingDelegate.Listener {

    /**
     * Picks both the preference key used in getSnapshot and which half of the query's pair
     * loadProducts returns.
     */
    enum class ProductType {
        NORMAL,
        EXIT_OFFER
    }

    /**
     * Each getSkuDetails call ends in exactly one of these callbacks.
     */
    interface SkuDetailsListener {
        fun onLoaded(skuDetailsList: List<SkuDetailsModel>)
        fun onLoadError()
    }

    interface Listener {
        fun onPurchaseSuccess(purchaseModel: PurchaseModel)
        fun onPurchaseFailed()
        fun onConsumeFailed()
        fun onActivationFinished(success: Boolean)
        fun onActivationStarted()
        fun onUserNotLoggedIn()
        fun onBillingInitialized()
        fun onError(errorMessage: String)
    }

    /**
     * Holds the latest successful purchase from the store; onResume replays it through
     * purchaseSuccess.
     */
    private var purchaseToConsume: PurchaseModel? = null

    /**
     * Nullable, so callbacks arriving before init are dropped by the safe calls.
     */
    private var listener: Listener? = null

    override fun onError(errorMessage: String) {
        listener?.onError(errorMessage)
    }

    /**
     * Store fetch notifications are accepted but not acted on here.
     */
    override fun onInAppPurchasesFetched() {
    }

    override fun onSubscriptionsPurchasesFetched() {
    }

    override fun onPurchaseSuccess(purchaseModel: PurchaseModel) {
        purchaseToConsume = purchaseModel
        listener?.onPurchaseSuccess(purchaseModel)
    }

    override fun onPurchaseFailed() {
        listener?.onPurchaseFailed()
    }

    /**
     * Rebuilds a PurchaseModel from the consumed purchase's fields so it can follow the same
     * activation path as subscriptions.
     */
    override fun onConsumeSuccess(
        sku: String,
        purchaseToken: String,
        transactionId: String,
        subscriptionId: String?
    ) = consumeSuccess(
        PurchaseModel(
            sku = sku,
            purchaseToken = purchaseToken,
            transactionId = transactionId,
            subscriptionId = subscriptionId
        )
    )

    override fun onConsumeFailed() {
        listener?.onConsumeFailed()
    }

    /**
     * The purchase is saved through billingDelegate before the backend call; payByMobile clears
     * saved subscription purchases on each backend emission.
     */
    private fun consumeSuccess(purchase: PurchaseModel?) {
        purchase?.let {
            billingDelegate.saveSubscriptionPurchase(it)
            payByMobile(it.sku, it.purchaseToken, it.transactionId, it.subscriptionId)
        }
    }

    fun purchaseItem(activity: Activity, sku: String, isSubscription: Boolean) {
        billingDelegate.purchaseItem(activity, sku, isSubscription)
    }

    /**
     * A null Intent is ignored, so no purchase callback follows in that case.
     */
    fun purchaseResult(resultCode: Int, data: Intent?) {
        data?.let {
            billingDelegate.decodePurchaseResult(resultCode, data)
        }
    }
    /**
     * Returns the setup result as a Single, for callers that want it in place of the
     * onBillingInitialized callback.
     */
    fun initWithSetupResult(listener: Listener?, context: Context): Single<Boolean> {
        this.listener = listener
        billingDelegate.init(context, this)
        return billingDelegate.setupFinishedSubject
    }

    fun init(listener: Listener, context: Context) {
        this.listener = listener
        billingDelegate.init(context, this)
        // Only a true setup result reaches the listener; a failed setup is not reported through
        // this path.
        billingDelegate.setupFinishedListener = {
            if (it) {
                listener.onBillingInitialized()
            }
        }
    }

    /**
     * Reactive form of the store lookup, which getSkuSnapshotDetails maps into a snapshot.
     */
    private fun getSkuDetails(list: List<String>) = billingDelegate.getSkuDetails(list)

    fun getSkuDetails(
        purchaseIds: List<String>,
        productType: ProductType,
        listener: SkuDetailsListener
    ) {
        val snapshot = getSnapshot(productType)

        // A cached, still valid snapshot skips the store query entirely.
        if (snapshot != null && snapshot.isValid()) {
            listener.onLoaded(snapshot.skuDetails)
        } else {
            billingDelegate.getSkuDetails(purchaseIds, object : BillingDelegate.SkuDetailsListener {
                override fun skuDetailsResponse(skuDetailsList: List<SkuDetailsModel>?) {
                    // A null list from the store is recorded as an exception and reported as a
                    // load error.
                    if (skuDetailsList == null) {
                        crashReporter.recordException(SkuDetailsLoadException("getSkuDetails == null"))
                        listener.onLoadError()
                    } else {
                        listener.onLoaded(skuDetailsList)
                    }
                }
            })
        }
    }

    fun onResume() {
        purchaseToConsume?.let { purchase ->
            purchaseSuccess(purchase)
        }
    }

    /**
     * Runs the catalog query once, then looks up SKU details for the regular products and, if
     * present, the exit offer products.
     */
    fun fetchProductSnapshot(
        tag: String?,
        exitTag: String?
    ): Single<Pair<ProductsSnapshot, ProductsSnapshot?>> =
        Single.fromObservable(loadProducts(tag, exitTag)).flatMap { products ->
            val pricing: List<ProductVariant>? = products.first
            val exit: List<ProductVariant>? = products.second

            // Null or empty regular products fail the Single, so no snapshot is built without
            // them.
            if (pricing.isNullOrEmpty()) {
                Single.error(Throwable("Products are empty, nothing to do"))
            } else {
                // The exit offer is only fetched when it has products and an exit tag was given
                if (exit.isNullOrEmpty() || exitTag.isNullOrBlank()) {
                    // For example, 3 regular variants with no exit tag yield Pair(snapshot of 3
                    // variants, null).
                    getSkuSnapshotDetails(pricing).map { Pair(it, null) }
                } else {
                    val f1 = getSkuSnapshotDetails(pricing)
                    val f2 = getSkuSnapshotDetails(exit)

                    // zipWith emits only after both store lookups succeed; an error in either
                    // fails the whole result.
                    f1.zipWith(f2) { p1, p2 -> Pair(p1, p2) }
                }
            }
        }

    /**
     * Variants without a purchaseId are skipped: for 3 variants where one lacks an id, 2 ids are
     * queried, but the snapshot still holds all 3 variants. The timestamp is in seconds.
     */
    private fun getSkuSnapshotDetails(products: List<ProductVariant>): Single<ProductsSnapshot> {
        val ids = ArrayList<String>()
        products.forEach {
            it.purchaseId?.let { purchaseId ->
                ids.add(purchaseId)
            }
        }

        return getSkuDetails(ids).map { skuDetails ->
            ProductsSnapshot(
                timestamp = System.currentTimeMillis() / 1000,
                productVariants = products,
                skuDetails = skuDetails
            )
        }
    }

    fun loadProducts(
        productType: ProductType,
        tag: String? = null,
        exitTag: String? = null
    ): Observable<List<ProductVariant>> {
        // A valid cached snapshot is returned as a single emission, and the query is not run.
        val snapshot = getSnapshot(productType)

        return if (snapshot != null && snapshot.isValid()) {
            Observable.just(snapshot.productVariants)
        } else {
            loadProducts(tag, exitTag)
                .map { products ->
                    when (productType) {
                        // Selects the half of the query pair that matches the requested type; that
                        // half is null when the sale or its tags are missing.
                        ProductType.NORMAL -> products.first
                        ProductType.EXIT_OFFER -> products.second
                    }
                }
        }
    }

    // Emits the sale's regular product variants paired with its exit offer variants
    private fun loadProducts(tag: String? = null, exitTag: String? = null) =
        Rx2Apollo
            .from(
                apolloClient.query(
                    ProductVariantsQuery(
                        promoCode = Input.fromNullable(null),
                        tag = Input.fromNullable(tag),
                        exitTag = Input.fromNullable(exitTag)
                    )
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { response ->
                val sale = response.data()?.sale

                // Null when the response has no data or no sale.
                val productVariants = sale?.tags?.map {
                    it.fragments.productVariant
                }

                val exitOfferProducts = sale?.exitTags?.map {
                    it.fragments.productVariant
                }

                Pair(productVariants, exitOfferProducts)
            }

    /**
     * sku, purchaseToken and transactionId must be non-null; the !! operators throw before the
     * request is built otherwise.
     */
    private fun payByMobile(
        sku: String?,
        purchaseToken: String?,
        transactionId: String?,
        subscriptionId: String?
    ) {
        val observable = productService
            .buyProduct(sku!!, purchaseToken!!, transactionId!!, subscriptionId)
            .doOnSubscribe {
                // Signals the start of activation as soon as the backend call is subscribed.
                listener?.onActivationStarted()
            }
            .flatMap { buyProductResponse ->
                if (accountManager.hasToken()) {
                    userService
                        .getUser()
                        .doOnNext {
                            accountManager.saveUser(it)
                        }
                } else {
                    Observable.just(buyProductResponse)
                }
            }

        // The positional lambdas follow subscribeBy's order onError, onComplete, onNext. An error
        // is recorded and reported as failure, completion reports success, and each emission
        // clears saved subscription purchases. The subscription is added to the shared
        // CompositeDisposable so that its owner can cancel it.
        observable.subscribeBy(
            {
                crashReporter.recordException(SkuDetailsLoadException("payByMobile: $it"))
                listener?.onActivationFinished(false)
            },
            {
                listener?.onActivationFinished(true)
            },
            {
                billingDelegate.clearSubscriptionPurchases()
            }
        ).addTo(compositeDisposable)
    }

    private fun purchaseSuccess(purchaseModel: PurchaseModel) {
        // Without a session token, nothing is sent to the backend and the listener is told the
        // user is not logged in.
        if (accountManager.hasToken()) {
            if (purchaseModel.isAutoRenewing) {
                payByMobile(
                    purchaseModel.sku,
                    purchaseModel.purchaseToken,
                    purchaseModel.transactionId,
                    purchaseModel.subscriptionId
                )
            } else {
                // Non-renewing purchases are consumed first; activation then follows from
                // onConsumeSuccess.
                billingDelegate.consumePurchase(listOf(purchaseModel))
            }
        } else {
            listener?.onUserNotLoggedIn()
        }
    }

    fun getSnapshot(productType: ProductType): ProductsSnapshot? {
        // Regular products and exit offers are cached under separate keys.
        val key = when (productType) {
            ProductType.NORMAL -> "pref_pricing_data"
            ProductType.EXIT_OFFER -> "pref_pricing_exit_offer_data"
        }

        return preferences.getStoredObject(key, ProductsSnapshot::class.java)
    }

    fun destroy() {
        // Only billingDelegate is torn down here; the backend subscriptions live in the injected
        // CompositeDisposable.
        billingDelegate.destroy()
    }
}

/*
 * Adapts the Play Billing client to BillingDelegate. init must be called before anything else: it
 * builds the client with this object as the purchase listener and starts the connection.
 * onBillingSetupFinished then caches the completed in-app and subscription purchases, notifies the
 * listeners and settles setupFinishedSubject. purchaseItem looks up SKU details and launches the
 * billing flow, and its outcome comes back through onPurchasesUpdated. The stored subscription
 * lives as JSON under a single shared-preferences key, and the cached purchases are checked
 * against the shop catalog by PurchaseResultMapper.
 */
package billing.play

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.subjects.SingleSubject
import java.lang.ref.WeakReference
import org.jetbrains.anko.AnkoLogger
import pl.lanvovio.dietandtraining.architecture.billing.BillingDelegate
import pl.lanvovio.dietandtraining.architecture.billing.PurchaseModel
import pl.lanvovio.dietandtraining.architecture.billing.PurchaseResult
import pl.lanvovio.dietandtraining.architecture.billing.SkuDetailsModel
import pl.lanvovio.dietandtraining.architecture.crashlytics.SkuDetailsLoadException

class PlayBillingDelegate(
  private val subscriptionsHelper: PurchaseResultMapper,
  private val sharedPreferences: SharedPreferences,
  private val gson: Gson
) : BillingDelegate, PurchasesUpdatedListener, BillingClientStateListener, AnkoLogger {

  companion object {
    /**
     * Acknowledgement results are discarded.
     */
    private object AcknowledgeListener : AcknowledgePurchaseResponseListener {
      override fun onAcknowledgePurchaseResponse(it: BillingResult) {}
    }
  }

  /**
   * Settled by the first onBillingSetupFinished; later onSuccess calls on a SingleSubject are
   * ignored, so late subscribers see the first outcome.
   */
  override var setupFinishedSubject: SingleSubject<Boolean> = SingleSubject.create()
    // Assigned values are ignored; the subject created here is always used.
    set(value) {}
  override var setupFinishedListener: ((Boolean) -> Unit)? = null
  override var subscriptionPurchasesListener: ((List<PurchaseModel>) -> Unit)? = null

  /**
   * Any call before init throws UninitializedPropertyAccessException.
   */
  private lateinit var billingClient: BillingClient
  /**
   * Null until setup finishes with OK; after that it holds only PURCHASED items, so pending ones
   * are left out.
   */
  private var subscriptionPurchases: List<Purchase>? = null
  private var inAppPurchases: List<Purchase>? = null

  /**
   * Held weakly, so callbacks are dropped once the listener is collected or destroy clears it.
   */
  private lateinit var listenerReference: WeakReference<BillingDelegate.Listener>

  /**
   * Only the persisted entry is removed; the cached purchase lists keep their values.
   */
  override fun clearSubscriptionPurchases() {
    sharedPreferences.edit()
      .remove("pref-purchase-in-app")
      .apply()
  }

  /**
   * One asynchronous consume per purchase, each with its own listener, so every callback reports
   * the purchase it belongs to.
   */
  override fun consumePurchase(purchases: List<PurchaseModel>) {
    purchases.forEach { purchase ->
      val consumeParams = ConsumeParams.newBuilder()
        .setPurchaseToken(purchase.purchaseToken)
        .build()

      billingClient.consumeAsync(consumeParams, ConsumeListener(purchase, this))
    }
  }

  /**
   * After the reference is cleared, pending consume callbacks find no listener and do nothing.
   */
  override fun destroy() {
    billingClient.endConnection()
    listenerReference.clear()
    setupFinishedListener = null
  }

  @Suppress("DEPRECATION")
  override fun getSkuDetails(skus: List<String>, skuDetailsListener: BillingDelegate.SkuDetailsListener) {
    // Queries subscription SKUs only, so in-app SKUs in the list return no details.
    val params = SkuDetailsParams.newBuilder().setType(BillingClient.SkuType.SUBS).setSkusList(skus).build()
    billingClient.querySkuDetailsAsync(params, SkuDetailsListenerAdapter(skuDetailsListener))
  }

  override fun getSubscriptionPurchase(): PurchaseModel? {
    // With the key absent this is null, and Gson returns null for null input, so the method
    // returns null.
    val string = sharedPreferences.getString("pref-purchase-in-app", null)
    return gson.fromJson(string, PurchaseModel::class.java)
  }

  override fun init(context: Context, listener: BillingDelegate.Listener) {
    val contextReference = WeakReference(context)
    listenerReference = WeakReference(listener)
    billingClient = BillingClient.newBuilder(context)
      .setListener(this)
      .enablePendingPurchases()
      .build()

    // Asynchronous; the outcome arrives in onBillingSetupFinished or onBillingServiceDisconnected.
    billingClient.startConnection(this)
  }

  override fun isSubscriptionExistsLocal(): Boolean {
    return sharedPreferences.contains("pref-purchase-in-app")
  }

  /**
   * Only logs; the connection is not restarted here and the setup signals are not raised again.
   */
  override fun onBillingServiceDisconnected() {
    if (Log.isLoggable(loggerTag, Log.DEBUG)) {
      Log.d(loggerTag, "Billing service disconnected")
    }
  }

  override fun onBillingSetupFinished(result: BillingResult) {

    when (result.responseCode) {
      BillingClient.BillingResponseCode.OK -> {
        if (Log.isLoggable(loggerTag, Log.INFO)) {
          Log.i(loggerTag, "Billing service connected")
        }
        // queryPurchases reads purchases synchronously; filtering keeps only those in the
        // PURCHASED state.
        inAppPurchases = billingClient.queryPurchases(BillingClient.SkuType.INAPP).purchasesList?.filter(::isPurchased)
        subscriptionPurchases = billingClient.queryPurchases(BillingClient.SkuType.SUBS).purchasesList?.filter(::isPurchased)
        // Called even when either query returned a null list.
        listenerReference.get()?.onInAppPurchasesFetched()
        // Each model takes only the first SKU of its purchase, and no auto-renew flag or purchase
        // time is set.
        subscriptionPurchases?.let { purchases ->
          subscriptionPurchasesListener?.let { listener ->
            listener(purchases.map { purchase ->
              PurchaseModel(purchase.skus[0], purchase.purchaseToken, purchase.orderId)
            })
          }
        }
      }
    }
    // Any other code, for example BILLING_UNAVAILABLE, skips the caching above but still reports
    // false to the subject and the listener.
    val success = result.responseCode == BillingClient.BillingResponseCode.OK
    setupFinishedSubject.onSuccess(success)
    setupFinishedListener?.invoke(success)
  }

  override fun onPurchasesUpdated(result: BillingResult, list: MutableList<Purchase>?) {
    // A null list becomes empty, so an OK result that holds only pending purchases still counts as
    // a failure.
    val purchased = list?.filter(::isPurchased).orEmpty()
    if (result.responseCode == BillingClient.BillingResponseCode.OK && purchased.isNotEmpty()) {
      // Only the first purchased item, with its first SKU, is reported, even when several arrive
      // together.
      listenerReference.get()?.onPurchaseSuccess(PurchaseModel(purchased[0].skus[0], purchased[0].purchaseToken, purchased[0].orderId, purchased[0].isAutoRenewing, purchased[0].purchaseTime))
      // Every purchased item that is not yet acknowledged is acknowledged, not just the one
      // reported.
      purchased.forEach { purchase ->
        if (!purchase.isAcknowledged) {
          val acknowledge = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
          billingClient.acknowledgePurchase(acknowledge, AcknowledgeListener)
        }
      }
    } else {
      listenerReference.get()?.onPurchaseFailed()
    }
  }

  @Suppress("DEPRECATION")
  override fun purchaseItem(activity: Activity, skuId: String, flag: Boolean) {
    // Requests subscription details for this single SKU.
    val params = SkuDetailsParams.newBuilder().setType(BillingClient.SkuType.SUBS).setSkusList(listOf<String>(skuId)).build()
    billingClient.querySkuDetailsAsync(
      params
    ) { result, list ->
      if (list != null) {
        val filteredSkuList = list.filter { it.sku == skuId }
        if (list.isNotEmpty()) {
          // The purchase outcome arrives later through onPurchasesUpdated.
          val flowParams = BillingFlowParams.newBuilder().setSkuDetails(list[0]).build()
          val response = billingClient.launchBillingFlow(activity, flowParams)
        }
      }
    }
  }

  /**
   * A non-null model is written with a synchronous commit; null removes the entry with an
   * asynchronous apply.
   */
  override fun saveSubscriptionPurchase(model: PurchaseModel?) {
    sharedPreferences.edit().apply {
      model?.let {
        putString("pref-purchase-in-app", gson.toJson(model)).commit()
      } ?: kotlin.run {
        remove("pref-purchase-in-app").apply()
      }
    }
  }

  /**
   * Before setup succeeds the cache is null, so the mapper emits an empty PurchaseResult.
   */
  override fun shouldConsumeInAppPurchase(): Observable<PurchaseResult> = subscriptionsHelper.mapToPurchaseResult(inAppPurchases)

  override fun shouldConsumeSubscriptionPurchase(): Observable<PurchaseResult> = subscriptionsHelper.mapToPurchaseResult(subscriptionPurchases)

  /**
   * Succeeds with the mapped list when details come back, which may be empty; a null list gives
   * SkuDetailsLoadException. The result code is not checked.
   */
  override fun getSkuDetails(skus: List<String>): Single<List<SkuDetailsModel>> = Single.create<List<SkuDetailsModel>> { emitter ->
    val params = SkuDetailsParams.newBuilder().setType(BillingClient.SkuType.SUBS).setSkusList(skus).build()
    billingClient.querySkuDetailsAsync(params, SingleSkuDetailsListener(emitter))
  }

  override fun decodePurchaseResult(requestCode: Int, data: Intent?) {
  }

  /**
   * Pending and unspecified states are both false.
   */
  private fun isPurchased(purchase: Purchase): Boolean =
    purchase.purchaseState == Purchase.PurchaseState.PURCHASED

  /**
   * Holds the delegate strongly so it can read the current listener reference when the callback
   * fires.
   */
  private class ConsumeListener(
    private val purchase: PurchaseModel,
    private val delegate: PlayBillingDelegate
  ) : ConsumeResponseListener {

    override fun onConsumeResponse(responseCode: BillingResult, purchaseToken: String) {
      delegate.listenerReference.get()?.let {
        when (responseCode.responseCode) {
          // Reports the values from the model passed in, not the purchaseToken argument of the
          // callback.
          BillingClient.BillingResponseCode.OK -> it.onConsumeSuccess(purchase.sku, purchase.purchaseToken, purchase.transactionId)
          else -> it.onConsumeFailed()
        }
      }
    }
  }

  private class SingleSkuDetailsListener(private val emitter: SingleEmitter<List<SkuDetailsModel>>) : SkuDetailsResponseListener {

    override fun onSkuDetailsResponse(result: BillingResult, list: MutableList<SkuDetails>?) {
      val skuDetails = mutableListOf<SkuDetailsModel>()
      list?.let { items ->
        items.forEach { item ->
          skuDetails.add(
            SkuDetailsModel(
              item.sku,
              item.introductoryPriceAmountMicros,
              item.priceAmountMicros,
              item.priceCurrencyCode,
              item.introductoryPrice,
              item.price,
              item.freeTrialPeriod,
              item.subscriptionPeriod
            )
          )
        }
        // An empty non-null list still succeeds, with an empty result.
        emitter.onSuccess(skuDetails)
      } ?: run {
        emitter.onError(SkuDetailsLoadException("Sku details empty"))
      }
    }
  }

  @Suppress("DEPRECATION")
  private class SkuDetailsListenerAdapter(private val listener: BillingDelegate.SkuDetailsListener) : SkuDetailsResponseListener {
    override fun onSkuDetailsResponse(result: BillingResult, list: MutableList<SkuDetails>?) {
      val skuDetails = mutableListOf<SkuDetailsModel>()
      list?.let { items ->
        items.forEach { item ->
          skuDetails.add(
            SkuDetailsModel(
              item.sku,
              item.introductoryPriceAmountMicros,
              item.priceAmountMicros,
              item.priceCurrencyCode,
              item.introductoryPrice,
              item.price,
              item.freeTrialPeriod,
              item.subscriptionPeriod
            )
          )
        }
        listener.skuDetailsResponse(skuDetails)
      } ?: run {
        listener.skuDetailsResponse(null)
      }
    }
  }

}

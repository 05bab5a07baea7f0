/*
 * Describes the billing contract: setup notification, SKU detail queries, purchase launch and
 * result decoding, consumption, and local storage of the subscription purchase. Outcomes reach
 * callers through Listener, the setup listener or subject, and the subscription purchases
 * listener.
 */
package pl.lanvovio.dietandtraining.architecture.billing

import android.app.Activity
import android.content.Context
import android.content.Intent
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.SingleSubject
import io.reactivex.subjects.Subject

interface BillingDelegate {

    /**
     * Setup outcome is exposed both as a nullable callback and as a single-value subject, whose
     * result true means setup succeeded.
     */
    var setupFinishedListener: ((isSetupSuccess: Boolean) -> Unit)?

    var setupFinishedSubject: SingleSubject<Boolean>

    var subscriptionPurchasesListener: ((purchases: List<PurchaseModel>) -> Unit)?

    fun init(context: Context, listener: Listener)

    fun getSkuDetails(skus: List<String>, skuDetailsListener: SkuDetailsListener)
    /**
     * The Single-based form of the SKU query, which returns the details list instead of using a
     * listener.
     */
    fun getSkuDetails(skuIds: List<String>): Single<List<SkuDetailsModel>>

    fun purchaseItem(activity: Activity, skuId: String, isSubscriptionPurchase: Boolean)

    fun consumePurchase(purchases: List<PurchaseModel>)

    fun destroy()

    interface SkuDetailsListener {
        fun skuDetailsResponse(skuDetailsList: List<SkuDetailsModel>?)
    }

    interface Listener {
        fun onPurchaseSuccess(purchaseModel: PurchaseModel)
        fun onPurchaseFailed()
        fun onSubscriptionsPurchasesFetched()
        fun onInAppPurchasesFetched()
        fun onConsumeSuccess(sku: String, purchaseToken: String, transactionId: String, subscriptionId: String? = null)
        fun onConsumeFailed()
        fun onError(errorMessage: String)
    }

    /**
     * Takes an activity result code and intent, which pairs with the purchase flow started by
     * purchaseItem.
     */
    fun decodePurchaseResult(resultCode: Int, data: Intent?)

    fun getSubscriptionPurchase(): PurchaseModel?
    fun saveSubscriptionPurchase(purchaseModel: PurchaseModel?)
    fun isSubscriptionExistsLocal(): Boolean
    fun shouldConsumeSubscriptionPurchase(): Observable<PurchaseResult>
    /**
     * Called during logout to drop locally kept subscription purchases.
     */
    fun clearSubscriptionPurchases()
    fun shouldConsumeInAppPurchase(): Observable<PurchaseResult>

    companion object {
        const val RQ_CODE_PURCHASE = 7_009
        // Preference key under which in-app purchase data is kept.
        const val SUBSCRIPTION_IN_APP_PURCHASE = "pref-purchase-in-app"
    }
}

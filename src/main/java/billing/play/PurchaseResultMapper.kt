/*
 * Turns cached Play purchases into a single PurchaseResult by checking them against the shop's
 * product list. With a null or empty purchase list it emits an empty PurchaseResult and never
 * calls the server. Otherwise it loads the products and passes each response through
 * PurchaseMatcher.
 */
package billing.play

import com.android.billingclient.api.Purchase
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import pl.lanvovio.dietandtraining.network.api.shop.ShopApiClient
import pl.lanvovio.dietandtraining.architecture.billing.PurchaseModel
import pl.lanvovio.dietandtraining.architecture.billing.PurchaseResult
import pl.lanvovio.dietandtraining.core.model.ProductPlanItem
import pl.lanvovio.dietandtraining.core.model.ProductsResponse

class PurchaseResultMapper(private val productService: ShopApiClient) {

  fun mapToPurchaseResult(purchases: List<Purchase>?): Observable<PurchaseResult> = if (purchases != null && purchases.isNotEmpty()) {
    productService.loadProducts()
      .flatMap(PurchaseMatcher(purchases))
  } else Observable.just(PurchaseResult())


  private class PurchaseMatcher(private val purchases: List<Purchase>) : Function<ProductsResponse<List<ProductPlanItem>>, ObservableSource<PurchaseResult>> {
    override fun apply(listDataResponse: ProductsResponse<List<ProductPlanItem>>): ObservableSource<PurchaseResult> {
      // Products are scanned in server order, and the first one whose purchaseId equals a
      // purchase's first SKU wins. For example, products [A, B] and purchases [B, A] give A.
      listDataResponse.data.forEach { item ->
        purchases.forEach { purchase ->
          if (purchase.skus[0] == item.purchaseId) {
            val model = PurchaseModel(purchase.skus[0], purchase.purchaseToken, purchase.orderId)
            return Observable.just(PurchaseResult(model))
          }
        }
      }
      // No product matched, so the result is empty.
      return Observable.just(PurchaseResult())
    }
  }
}

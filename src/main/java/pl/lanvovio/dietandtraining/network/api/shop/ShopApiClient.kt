/*
 * Retrofit client for the shop. It forwards product loading and purchase reporting to ShopApi and
 * applies the base class schedulers, so results arrive on the main thread.
 */
package pl.lanvovio.dietandtraining.network.api.shop

import io.reactivex.Observable
import io.reactivex.Scheduler

import pl.lanvovio.dietandtraining.core.model.BuyProductResponse
import pl.lanvovio.dietandtraining.core.model.ProductPlanItem
import pl.lanvovio.dietandtraining.core.model.ProductsResponse
import pl.lanvovio.dietandtraining.api.BaseRetrofitService

import retrofit2.Retrofit

class ShopApiClient(schd : Scheduler, retr : Retrofit, apiClass: Class<ShopApi>) : BaseRetrofitService<ShopApi>(schd, retr,  apiClass) {



    /**
     * Cold observable: the product list is fetched again on each subscription.
     */
    fun loadProducts(): Observable<ProductsResponse<List<ProductPlanItem>>> {
        return api.fetchProducts().applySchedulers()
    }

    /**
     * Passes all four values through unchanged; use null for subscriptionId when the purchase has
     * none, and the field is then omitted.
     */
    fun buyProduct(productId : String,
                   receipt : String,
                   transactionId : String,
                   subscriptionId: String?
    ) : Observable<BuyProductResponse> {
        return api.payByMobileApp(productId, receipt, transactionId, subscriptionId).applySchedulers()
    }
}

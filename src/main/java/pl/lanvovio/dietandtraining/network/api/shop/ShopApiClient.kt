package pl.lanvovio.dietandtraining.network.api.shop

import io.reactivex.Observable as k_2
import io.reactivex.Scheduler as p_2

import pl.lanvovio.dietandtraining.core.model.BuyProductResponse
import pl.lanvovio.dietandtraining.core.model.ProductPlanItem
import pl.lanvovio.dietandtraining.core.model.ProductsResponse
import pl.lanvovio.dietandtraining.api.BaseRetrofitService

import retrofit2.Retrofit as r_2

class ShopApiClient(schd : p_2, retr : r_2, apiClass: Class<ShopApi>) : BaseRetrofitService<ShopApi>(schd, retr,  apiClass) {



    fun loadProducts(): k_2<ProductsResponse<List<ProductPlanItem>>> {
        return api.fetchProducts().applySchedulers()
    }

    /**
     * Passes the purchase data through unchanged, including a null subscriptionId, then applies
     * the same scheduler steps as every other client.
     */
    fun buyProduct(productId : String,
                   receipt : String,
                   transactionId : String,
                   subscriptionId: String?
    ) : k_2<BuyProductResponse> {
        return api.payByMobileApp(productId, receipt, transactionId, subscriptionId).applySchedulers()
    }
}

package pl.lanvovio.dietandtraining.network.api.shop

import m.a.k_2
import m.a.p_2

import pl.lanvovio.dietandtraining.core.model.BuyProductResponse
import pl.lanvovio.dietandtraining.core.model.ProductPlanItem
import pl.lanvovio.dietandtraining.core.model.ProductsResponse
import pl.lanvovio.dietandtraining.api.BaseRetrofitService

import retrofit2.r_2

class ShopApiClient(schd : p_2, retr : r_2, apiClass: Class<ShopApi>) : BaseRetrofitService<ShopApi>(schd, retr,  apiClass) {



    fun loadProducts(): k_2<ProductsResponse<List<ProductPlanItem>>> {
        return applySchedulers(api.fetchProducts())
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
        return applySchedulers(api.payByMobileApp(productId, receipt, transactionId, subscriptionId))
    }
}

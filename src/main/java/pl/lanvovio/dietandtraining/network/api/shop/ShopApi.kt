package pl.lanvovio.dietandtraining.network.api.shop

import io.reactivex.Observable as k_2

import pl.lanvovio.dietandtraining.core.model.BuyProductResponse
import pl.lanvovio.dietandtraining.core.model.ProductPlanItem
import pl.lanvovio.dietandtraining.core.model.ProductsResponse

import retrofit2.http.Field as b
import retrofit2.http.FormUrlEncoded as d
import retrofit2.http.GET as e_2
import retrofit2.http.POST as l_2

interface ShopApi {

    @e_2("shop/products")
    fun fetchProducts() : k_2<ProductsResponse<List<ProductPlanItem>>>

    /**
     * Only subscriptionId may be null; productId, receipt and transactionId are always required by
     * this signature.
     */
    @d
    @l_2("payment/pay-by-mobile-app")
    fun payByMobileApp(@b("productId") productId : String,
                       @b("receipt") receipt : String,
                       @b("transactionId") transactionId : String,
                       @b("subscriptionId") subscriptionId : String?) : k_2<BuyProductResponse>

}

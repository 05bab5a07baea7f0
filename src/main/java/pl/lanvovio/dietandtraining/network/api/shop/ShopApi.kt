/*
 * Retrofit interface for listing shop products and reporting an app store purchase to the payment
 * endpoint.
 */
package pl.lanvovio.dietandtraining.network.api.shop

import io.reactivex.Observable

import pl.lanvovio.dietandtraining.core.model.BuyProductResponse
import pl.lanvovio.dietandtraining.core.model.ProductPlanItem
import pl.lanvovio.dietandtraining.core.model.ProductsResponse

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface ShopApi {

    @GET("shop/products")
    fun fetchProducts() : Observable<ProductsResponse<List<ProductPlanItem>>>

    @FormUrlEncoded
    @POST("payment/pay-by-mobile-app")
    fun payByMobileApp(@Field("productId") productId : String,
                       @Field("receipt") receipt : String,
                       @Field("transactionId") transactionId : String,
                       @Field("subscriptionId") subscriptionId : String?) : Observable<BuyProductResponse>

}

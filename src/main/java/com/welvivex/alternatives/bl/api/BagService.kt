/*
 * Declares the cart and bought-product endpoints. getBag reads the whole cart, and every other
 * call changes one dish or product and returns only completion. The new cart state can therefore
 * be seen only through another getBag call.
 */
package com.welvivex.alternatives.bl.api

import com.welvivex.alternatives.bl.model.BagResponse
import com.welvivex.base.common.core.network.ApiVersion
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface BagService {

    @ApiVersion(version = "v3.0")
    @GET("ration/cart/")
    fun getBag(): Single<BagResponse>

    @ApiVersion(version = "v3.0")
    @POST("ration/cart/{dishId}/")
    fun addDishToCart(@Path("dishId") dishId: String): Completable

    @ApiVersion(version = "v3.0")
    @POST("ration/cart/{dishId}/{count}/")
    fun plusDishToCart(@Path("dishId") dishId: String, @Path("count") count: Int = 1): Completable

    @ApiVersion(version = "v3.0")
    @DELETE("ration/cart/{dishId}/{count}/")
    fun minusDishFromCart(@Path("dishId") dishId: String, @Path("count") count: Int = 1): Completable

    @ApiVersion(version = "v3.0")
    @DELETE("ration/cart/{dishId}/")
    fun removeDishFromCart(@Path("dishId") dishId: String): Completable

    @ApiVersion(version = "v3.0")
    @DELETE("ration/cart/")
    fun clearBagAsync(): Completable

    @ApiVersion(version = "v3.0")
    @POST("ration/bought/{productId}/")
    fun markProductAsBoughtAsync(@Path("productId") productId: String): Completable

    @ApiVersion(version = "v3.0")
    @DELETE("ration/bought/{productId}/")
    fun markProductAsNotBoughtAsync(@Path("productId") productId: String): Completable
}

/*
 * Covers a dish's path through the day. selectDish and selectDishFromCatalog create a selection,
 * the get and update calls read or change a selection by selected_dish_id, and the ToEaten calls
 * send eaten data for it. removeDishFromEaten drops a selection. Catalog dishes and user-made
 * dishes use separate path families, and user dishes travel as multipart forms with a photo part.
 * Each path segment names the kind of id it expects, whether dish_id, user_dish_id or
 * selected_dish_id.
 */
package com.welvivex.alternatives.bl.api

import com.welvivex.alternatives.bl.dish.model.AmountUpdateRequest
import com.welvivex.alternatives.bl.model.DishDetailsResponse
import com.welvivex.alternatives.bl.model.EatenRequest
import com.welvivex.alternatives.bl.model.SelectDishCatalogRequest
import com.welvivex.alternatives.bl.model.SelectDishRequest
import com.welvivex.alternatives.bl.model.UserDishResponse
import com.welvivex.base.common.core.network.ApiVersion
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path

interface DishService {

    @ApiVersion(version = "v3.0")
    @PUT("ration/user-catalog/selected/alternatives-dish/{selected_dish_id}/")
    fun addAlternativesDishToEaten(
        @Path("selected_dish_id") selectedDishId: String,
        @Body eatenRequest: EatenRequest
    ): Completable

    @ApiVersion(version = "v3.0")
    @PUT("ration/user-catalog/selected/dish/{selected_dish_id}/")
    fun addCatalogDishToEaten(
        @Path("selected_dish_id") selectedDishId: String,
        @Body eatenRequest: EatenRequest
    ): Completable

    @Multipart
    @ApiVersion(version = "v3.0")
    @POST("ration/user-catalog/user-dish/")
    fun addUserDishToEaten(
        @PartMap userDishCreateRequest: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part photoPart: MultipartBody.Part
    ): Completable

    @Multipart
    @ApiVersion(version = "v3.0")
    @PATCH("ration/user-catalog/selected/user-dish/{selected_dish_id}/")
    fun updateUserDishToEaten(
        @Path("selected_dish_id") selectedDishId: String,
        @PartMap userDishUpdateRequest: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part photoPart: MultipartBody.Part
    ): Completable

    @ApiVersion(version = "v3.0")
    @POST("ration/user-catalog/alternatives-dish/")
    fun selectDish(@Body selectDishRequest: SelectDishRequest): Completable

    @ApiVersion(version = "v3.0")
    @POST("ration/user-catalog/dish/")
    fun selectDishFromCatalog(@Body selectDishCatalogRequest: SelectDishCatalogRequest): Completable

    @ApiVersion(version = "v3.0")
    @PATCH("ration/user-catalog/selected/dish/{selected_dish_id}/")
    fun updateSelectedDish(
        @Path("selected_dish_id") selectedDishId: String,
        @Body amount: AmountUpdateRequest
    ): Completable

    @ApiVersion(version = "v3.0")
    @GET("ration/user-catalog/selected/dish/{selected_dish_id}/")
    fun getSelectedDish(@Path("selected_dish_id") selectedDishId: String): Single<DishDetailsResponse>

    @ApiVersion(version = "v3.0")
    @GET("ration/user-catalog/selected/user-dish/{selected_dish_id}/")
    fun getSelectedUserDish(@Path("selected_dish_id") selectedDishId: String): Single<UserDishResponse>

    @ApiVersion(version = "v3.0")
    @GET("ration/user-catalog/dish/{dish_id}/")
    fun getCatalogDish(@Path("dish_id") id: String): Single<DishDetailsResponse>

    @ApiVersion(version = "v3.0")
    @GET("ration/user-catalog/user-dish/{user_dish_id}/")
    fun getUserDish(@Path("user_dish_id") id: String): Single<UserDishResponse>

    @ApiVersion(version = "v3.0")
    @DELETE("ration/user-catalog/{selected_dish_id}/")
    fun removeDishFromEaten(@Path("selected_dish_id") selectedDishId: String): Completable
}

/*
 * Reads the user's catalog and dish graph and deletes user-created dishes. Each call returns a
 * cold Rx source that reaches the network only when subscribed.
 */
package com.welvivex.alternatives.bl.api

import com.welvivex.alternatives.bl.catalog.model.CatalogResponse
import com.welvivex.alternatives.bl.model.CatalogGraph
import com.welvivex.base.common.core.network.ApiVersion
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path

interface CatalogService {

    @ApiVersion(version = "v3.0")
    @GET("ration/user-catalog/")
    fun getCatalog(): Single<CatalogResponse>

    @ApiVersion(version = "v3.0")
    @DELETE("ration/user-catalog/user-dish/{user_dish_id}/")
    fun deleteUserDish(@Path("user_dish_id") userDishId: String): Completable

    @ApiVersion(version = "v3.0")
    @GET("ration/graph/")
    fun getCatalogGraph(): Single<CatalogGraph>
}

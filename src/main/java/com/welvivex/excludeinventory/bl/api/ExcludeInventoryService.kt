/*
 * Retrofit definition of the equipment endpoints. One path serves both calls: GET returns the
 * list, and POST sends the user's choices in the body. Both calls carry the same ApiVersion value.
 */
package com.welvivex.excludeinventory.bl.api

import com.welvivex.base.common.core.network.ApiVersion
import com.welvivex.excludeinventory.bl.model.ExcludeInventoryBody
import com.welvivex.excludeinventory.bl.model.InventoryResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The training equipment and whether the user has each piece.
 */
interface ExcludeInventoryService {

    @ApiVersion(version = "v4.0")
    @GET("training/exclude/inventory/")
    fun getInventory(): Single<List<InventoryResponse>>

    @ApiVersion(version = "v4.0")
    @POST("training/exclude/inventory/")
    fun updateInventory(@Body body: ExcludeInventoryBody): Completable
}

/*
 * Reads ingredient and meal filter data and saves filter choices. The settings path is read as
 * GraphResponse and written as a list of FilterRequest.
 */
package com.welvivex.alternatives.bl.api

import com.welvivex.alternatives.bl.filter.model.FilterRequest
import com.welvivex.alternatives.bl.filter.model.GraphResponse
import com.welvivex.alternatives.bl.filter.model.GroupsResponse
import com.welvivex.base.common.core.network.ApiVersion
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface FilterService {

    @ApiVersion(version = "v3.0")
    @GET("ration/settings/")
    fun getIngredientFilters(): Single<GraphResponse>

    @ApiVersion(version = "v3.0")
    @GET("ration/graph/")
    fun getMealFilters(): Single<GroupsResponse>

    /**
     * Sends the whole list in one POST body, so an empty list still makes a request.
     */
    @ApiVersion(version = "v3.0")
    @POST("ration/settings/")
    fun sendFilter(@Body optionsRequest: List<FilterRequest>): Completable
}

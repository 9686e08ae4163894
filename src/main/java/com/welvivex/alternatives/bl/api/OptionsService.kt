/*
 * Reads and writes ration/settings/ with the same paths, methods and types as
 * FilterService.getIngredientFilters and sendFilter. Both interfaces therefore reach one server
 * resource.
 */
package com.welvivex.alternatives.bl.api

import com.welvivex.alternatives.bl.filter.model.FilterRequest
import com.welvivex.alternatives.bl.filter.model.GraphResponse
import com.welvivex.base.common.core.network.ApiVersion
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface OptionsService {

    @ApiVersion(version = "v3.0")
    @GET("ration/settings/")
    fun getOptions(): Single<GraphResponse>

    @ApiVersion(version = "v3.0")
    @POST("ration/settings/")
    fun sendOptions(@Body optionsRequest: List<FilterRequest>): Completable
}

/*
 * Fetches a day's ration and its nutrition progress, with both keyed by the same day path value.
 */
package com.welvivex.alternatives.bl.api

import com.welvivex.alternatives.bl.model.NutritionProgressResponse
import com.welvivex.alternatives.bl.model.RationResponse
import com.welvivex.base.common.core.network.ApiVersion
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface RationService {

    @ApiVersion(version = "v3.0")
    @GET("ration/day/{day}/")
    fun getRations(@Path("day", encoded = true) day: String): Single<RationResponse>

    @ApiVersion(version = "v3.0")
    @GET("ration/nutrition/{day}/")
    fun getProgress(@Path("day", encoded = true) day: String): Single<NutritionProgressResponse>
}

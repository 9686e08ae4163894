/*
 * Declares Retrofit endpoints for the weight history and the goal weight, each tagged with
 * ApiVersion v2.0. The read returns a Single with the parsed response. The writes return a
 * Completable that only signals success or failure.
 */
package com.welvivex.profile.bl.api

import com.welvivex.base.common.core.network.ApiVersion
import com.welvivex.profile.bl.model.GoalRequest
import com.welvivex.profile.bl.model.HistoryWeightResponse
import com.welvivex.profile.bl.model.MyDataRequest
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface MyDataService {

    @ApiVersion(version = "v2.0")
    @GET("measurements/weight/")
    fun getHistoryWeight(): Single<HistoryWeightResponse>

    @ApiVersion(version = "v2.0")
    @DELETE("measurements/weight/{id}/")
    fun deleteMyDataHistory(@Path("id") id: String): Completable

    @ApiVersion(version = "v2.0")
    @POST("measurements/weight/")
    fun saveMyData(@Body mydata: MyDataRequest): Completable

    /**
     * The goal goes to its own path, separate from the weight entries saved by saveMyData.
     */
    @ApiVersion(version = "v2.0")
    @POST("measurements/goal_weight/")
    fun saveGoalWeight(@Body goal: GoalRequest): Completable
}

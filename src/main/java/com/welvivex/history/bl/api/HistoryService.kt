package com.welvivex.history.bl.api

import com.welvivex.base.common.core.network.ApiVersion
import com.welvivex.history.bl.model.HistoryResponse
import com.welvivex.history.bl.model.TrainingPlaningDayNetworkWrapper
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * The user's training calendar and the trainings done.
 */
interface HistoryService {

    @GET("training/planning/")
    @ApiVersion("v4.0")
    fun getPlanning(): Single<TrainingPlaningDayNetworkWrapper>

    /**
     * Replaces the planned days with the given ones.
     */
    @POST("training/planning/")
    @ApiVersion("v4.0")
    fun setPlanning(@Body planning: TrainingPlaningDayNetworkWrapper): Completable

    /**
     * The first page without paging, a later one with the next query of the page before.
     */
    @GET("training/history/")
    @ApiVersion("v4.0")
    fun getHistory(@QueryMap paging: Map<String, String>): Single<HistoryResponse>
}

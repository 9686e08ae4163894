package com.welvivex.plan.bl.api

import com.welvivex.base.common.core.network.ApiVersion
import com.welvivex.plan.bl.model.Plan
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET

/**
 * The trainings home: this week's calendar, the next training and the program progress.
 */
interface PlanService {

    @GET("training/plan/")
    @ApiVersion("v4.0")
    fun getPlan(): Single<Plan>
}

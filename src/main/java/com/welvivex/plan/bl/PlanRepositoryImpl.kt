/*
 * Fetches the plan from PlanService on the IO scheduler and converts the response into PlanModel
 * with PlanMapper.
 */
package com.welvivex.plan.bl

import com.welvivex.plan.api.model.PlanModel
import com.welvivex.plan.bl.api.PlanService
import com.welvivex.plan.bl.mapper.PlanMapper
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

class PlanRepositoryImpl @Inject constructor(
    private val planService: PlanService,
    private val planMapper: PlanMapper
) : PlanRepository {

    /**
     * subscribeOn applies to the whole chain, so the mapping also runs on an IO thread.
     */
    override fun getPlan(): Single<PlanModel> =
        planService.getPlan()
            .subscribeOn(Schedulers.io())
            .map { planMapper.getPlanModel(it) }
}

/*
 * Fulfils PlanGetUseCase by handing getPlan straight to PlanRepository, with no caching or
 * scheduling of its own.
 */
package com.welvivex.plan.bl

import com.welvivex.plan.api.PlanGetUseCase
import com.welvivex.plan.api.model.PlanModel
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class PlanInteractor @Inject constructor(
    private val planRepository: PlanRepository
) : PlanGetUseCase {

    override fun getPlan(): Single<PlanModel> = planRepository.getPlan()
}

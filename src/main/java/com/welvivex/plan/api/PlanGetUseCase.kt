package com.welvivex.plan.api

import com.welvivex.plan.api.model.PlanModel
import io.reactivex.rxjava3.core.Single

interface PlanGetUseCase {
    /**
     * Emits the user's plan once, or an error.
     */
    fun getPlan(): Single<PlanModel>
}

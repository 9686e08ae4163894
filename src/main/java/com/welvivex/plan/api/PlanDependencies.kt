/*
 * Contract exposing the plan-fetching use case, held as a lazily provided singleton.
 */
package com.welvivex.plan.api

import com.welvivex.base.api.LazySingletonWithProvider

interface PlanDependencies {
    fun providePlanGetUseCase(): PlanGetUseCase

    companion object : LazySingletonWithProvider<PlanDependencies>()
}

/*
 * Dagger module binding PlanRepositoryImpl to PlanRepository and PlanInteractor to PlanGetUseCase,
 * so consumers depend only on the interfaces.
 */
package com.welvivex.plan.bl

import com.welvivex.plan.api.PlanGetUseCase
import dagger.Binds
import dagger.Module

@Module
interface PlanBinder {
    @Binds
    fun providePlanRepository(
        impl: PlanRepositoryImpl
    ): PlanRepository

    @Binds
    fun providePlanGetUseCase(
        impl: PlanInteractor
    ): PlanGetUseCase
}

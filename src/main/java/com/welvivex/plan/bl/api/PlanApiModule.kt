/*
 * Dagger module that gives out PlanService by having the injected Retrofit instance build it.
 */
package com.welvivex.plan.bl.api

import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
internal class PlanApiModule {
    @Provides
    fun providePlanService(retrofit: Retrofit): PlanService =
        retrofit.create(PlanService::class.java)
}

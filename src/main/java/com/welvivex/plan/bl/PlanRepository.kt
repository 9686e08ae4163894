/*
 * Data source contract that delivers the plan as one asynchronous RxJava result.
 */
package com.welvivex.plan.bl

import com.welvivex.plan.api.model.PlanModel
import io.reactivex.rxjava3.core.Single

interface PlanRepository {
    fun getPlan(): Single<PlanModel>
}

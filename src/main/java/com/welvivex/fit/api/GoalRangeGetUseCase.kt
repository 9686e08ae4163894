/*
 * A goal range lookup, served by GoalInteractor through GoalRepository.
 */
package com.welvivex.fit.api

import io.reactivex.rxjava3.core.Single

interface GoalRangeGetUseCase {

    fun getGoalRange(): Single<List<Int>>
}

/*
 * The storage contract for the step goal and its goal range, implemented by GoalRepositoryImpl and
 * used by GoalInteractor.
 */
package com.welvivex.fit.bl

import com.welvivex.fit.api.model.GoalModel

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface GoalRepository {

    fun getStepGoal(): Single<GoalModel>

    fun saveStepGoal(value: Int): Completable

    fun reset(): Completable

    fun getGoalRange(): Single<List<Int>>
}

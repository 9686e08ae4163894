package com.welvivex.fit.bl

import com.welvivex.base.common.cache.CacheManager
import com.welvivex.fit.api.model.GoalModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

/**
 * Keeps the daily step goal in USER_CONFIG. Until the user sets one, or after a reset, the goal is
 * DEFAULT_GOAL; only a goal the user set can be reset.
 */
class GoalRepositoryImpl @Inject constructor(
    private val cacheManager: CacheManager
) : GoalRepository {

    override fun getStepGoal(): Single<GoalModel> = Single.fromCallable {
        GoalModel(
            value = cacheManager.readFromPreference(USER_CONFIG, STEP_GOAL, DEFAULT_GOAL),
            resetAvailable = cacheManager.contains(USER_CONFIG, STEP_GOAL)
        )
    }

    override fun saveStepGoal(value: Int): Completable = Completable.fromAction {
        cacheManager.writeToPreference(USER_CONFIG, STEP_GOAL, value)
    }

    override fun reset(): Completable = Completable.fromAction {
        cacheManager.removeFromPreference(USER_CONFIG, STEP_GOAL)
    }

    /**
     * The goals the user can pick from, MIN_GOAL to MAX_GOAL in steps of GOAL_STEP.
     */
    override fun getGoalRange(): Single<List<Int>> = Single.fromCallable {
        (MIN_GOAL..MAX_GOAL step GOAL_STEP).toList()
    }

    private companion object {
        const val USER_CONFIG = "com.welvivex.app.USER_CONFIG"
        const val STEP_GOAL = "stepGoal"

        const val DEFAULT_GOAL = 10_000
        const val MIN_GOAL = 1_000
        const val MAX_GOAL = 30_000
        const val GOAL_STEP = 500
    }
}

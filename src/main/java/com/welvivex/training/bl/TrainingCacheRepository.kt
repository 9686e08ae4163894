package com.welvivex.training.bl

import com.welvivex.training.api.entity.ActiveTrainingEntity
import com.welvivex.training.api.entity.ExerciseEntity
import com.welvivex.training.api.entity.FitnessResultEntity
import com.welvivex.training.api.entity.PauseDurationEntity
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * The active training on the device: one at a time, replaced when another one is saved.
 */
interface TrainingCacheRepository {

    fun saveActiveTraining(activeTraining: ActiveTrainingEntity): Completable

    /**
     * Fails when no training is active.
     */
    fun getActiveTraining(): Single<ActiveTrainingEntity>

    /**
     * Stores the training's own fields (times, finished and sent flags), not its exercises.
     */
    fun updateActiveTraining(activeTraining: ActiveTrainingEntity): Completable

    fun updateExercise(exercise: ExerciseEntity): Completable

    fun addPause(workOutDayId: String, pause: PauseDurationEntity): Completable

    /**
     * Adds the result, or replaces the one given for the same selector.
     */
    fun saveFitnessResult(workOutDayId: String, fitnessResult: FitnessResultEntity): Completable

    fun clearActiveTraining(): Completable
}

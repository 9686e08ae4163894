package com.welvivex.training.api

import io.reactivex.rxjava3.core.Completable

interface FinishTrainingUseCase {

    /**
     * Forgets the active training.
     */
    fun clearActiveTraining(): Completable

    /**
     * Marks the active training as finished.
     */
    fun finishTraining(): Completable

    /**
     * Reports the finished training with the user's scores and its duration in milliseconds.
     */
    fun finish(
        workoutDayId: String,
        physicalScore: Int,
        emotionalScore: Int,
        durationInMills: Long
    ): Completable

    /**
     * Sends the final scores once the user confirms them.
     */
    fun sendResults(
        workoutDayId: String,
        physicalScore: Int,
        emotionalScore: Int,
        durationInMills: Long
    ): Completable
}

/*
 * Stages weight, goal and measurement time through add calls, then saveChanges, tagged with a
 * source string, persists them as a Completable.
 */
package com.welvivex.profile.api

import io.reactivex.rxjava3.core.Completable

interface MyDataSaveUseCase {

    fun addWeight(weight: Double?)
    fun addGoal(goal: Double?)
    fun addMeasurementTime(timestamp: Long)
    fun saveChanges(source: String): Completable
}

/*
 * Saves and reads back planned training days; save and removeNotificationForToday return nothing.
 */
package com.welvivex.history.api

import com.welvivex.history.api.model.TrainingPlaningDay
import io.reactivex.rxjava3.core.Single

interface PlanningUseCase {
    fun save(calendar: List<TrainingPlaningDay>)
    fun getPlanning(): Single<List<TrainingPlaningDay>>
    fun removeNotificationForToday()
}

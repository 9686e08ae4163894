/*
 * Passes each planning use-case call straight to TrainingPlanningRepository without adding any
 * logic of its own.
 */
package com.welvivex.history.bl

import com.welvivex.history.api.PlanningClearNotificationsUseCase
import com.welvivex.history.api.PlanningUseCase
import com.welvivex.history.api.model.TrainingPlaningDay
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

internal class PlanningInteractor @Inject constructor(
    private val trainingPlanningRepository: TrainingPlanningRepository
) : PlanningUseCase, PlanningClearNotificationsUseCase {

    /**
     * The debouncing of quick successive saves happens in the repository, not here.
     */
    override fun save(calendar: List<TrainingPlaningDay>) = trainingPlanningRepository.savePlanning(calendar)

    override fun getPlanning(): Single<List<TrainingPlaningDay>> = trainingPlanningRepository.getPlanning()

    override fun removeNotificationForToday() = trainingPlanningRepository.removeNotificationForToday()

    /**
     * clear maps to removeNotifications; no other repository method is called.
     */
    override fun clear() = trainingPlanningRepository.removeNotifications()
}

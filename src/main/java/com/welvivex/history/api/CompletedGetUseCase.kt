/*
 * Declares reactive lookups that each emit one details model for a completed workout day, chosen
 * by its string id.
 */
package com.welvivex.history.api

import com.welvivex.gym.api.model.GymTrainingDetailsModel
import com.welvivex.training.api.model.ProgramModel
import io.reactivex.rxjava3.core.Single

interface CompletedGetUseCase {
    fun getCompletedTrainingDetails(workOutDayId: String): Single<ProgramModel>
    fun getCompletedGymTrainingDetails(workOutDayId: String): Single<GymTrainingDetailsModel>
}

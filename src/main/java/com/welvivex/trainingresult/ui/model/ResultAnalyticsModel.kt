/*
 * Wraps home or gym training details in one sealed type, so an exhaustive when handles both kinds.
 */
package com.welvivex.trainingresult.ui.model

import com.welvivex.gym.api.model.GymTrainingDetailsModel
import com.welvivex.training.api.model.HomeTrainingDetailsModel

sealed class ResultAnalyticsModel {
    data class Home(val model: HomeTrainingDetailsModel) : ResultAnalyticsModel()
    data class Gym(val model: GymTrainingDetailsModel) : ResultAnalyticsModel()
}

package com.welvivex.training.api

import com.welvivex.training.api.model.ExtraTrainingModel

/**
 * Remembers the extra (for example a marathon) the running training was opened with.
 */
interface SpecialTrainingUseCase {
    fun setSpecialTrainingModel(model: ExtraTrainingModel)
    fun clearSpecialTraining()
}

/*
 * Contract for changing the state of a gym training: starting and finishing a program, completing
 * exercise steps, starting and stopping prepare and rest phases, and editing a step's weight and
 * unit. Only the Completable methods give callers a completion or error signal to wait on.
 */
package com.welvivex.gym.api

import com.welvivex.gym.api.model.ExerciseStepModel
import com.welvivex.gym.api.model.PrepareStepModel
import com.welvivex.gym.api.model.RestStepModel
import io.reactivex.rxjava3.core.Completable

interface GymTrainingChangeStateUseCase {
    fun startTraining(trainingProgramId: String): Completable

    fun finishTraining(
        trainingProgramId: String,
        isCanceled: Boolean
    ): Completable

    fun completeStep(currentStep: ExerciseStepModel): Completable
    fun startPrepare(prepareModel: PrepareStepModel)
    fun stopPrepare(prepareModel: PrepareStepModel)
    fun startRest(restModel: RestStepModel)
    fun stopRest(restModel: RestStepModel)

    fun submitWeight(stepModel: ExerciseStepModel): Completable

    /**
     * Unlike submitWeight and modifyWeightUnit, this returns nothing, so callers get no completion
     * or error signal.
     */
    fun modifyWeight(weightValue: String, stepModel: ExerciseStepModel)

    fun modifyWeightUnit(stepModel: ExerciseStepModel): Completable
}

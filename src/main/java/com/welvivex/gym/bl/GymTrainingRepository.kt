package com.welvivex.gym.bl

import com.welvivex.gym.bl.model.FinishRequest
import com.welvivex.gym.bl.model.ResultRequest
import com.welvivex.gym.bl.model.StartRequest
import com.welvivex.gym.bl.model.StepDoneRequest
import com.welvivex.gym.bl.model.TrainingDetailsResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * The gym training as the server keeps it: its sets, which are done, their weights, start and end.
 */
interface GymTrainingRepository {

    fun getTrainingDetails(trainingId: String): Single<TrainingDetailsResponse>

    fun startTraining(start: StartRequest): Completable

    fun endTraining(finish: FinishRequest): Completable

    fun sendStepDone(step: StepDoneRequest): Completable

    fun sendStepResult(result: ResultRequest): Completable
}

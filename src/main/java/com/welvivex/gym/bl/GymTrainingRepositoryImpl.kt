/*
 * Wraps GymService so that the gym training's details, start, end, finished sets and set results
 * reach the server through one repository. Each method passes its request to the matching
 * GymService call unchanged and returns that call's Single or Completable after subscribeOnIo. It
 * adds no mapping, caching or error handling.
 */
package com.welvivex.gym.bl

import com.welvivex.base.common.rx.subscribeOnIo
import com.welvivex.gym.bl.api.GymService
import com.welvivex.gym.bl.model.FinishRequest
import com.welvivex.gym.bl.model.ResultRequest
import com.welvivex.gym.bl.model.StartRequest
import com.welvivex.gym.bl.model.StepDoneRequest
import com.welvivex.gym.bl.model.TrainingDetailsResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

internal class GymTrainingRepositoryImpl @Inject constructor(
    private val gymService: GymService
) : GymTrainingRepository {

    /**
     * The raw TrainingDetailsResponse is returned as is, so callers that need a model map it
     * themselves.
     */
    override fun getTrainingDetails(trainingId: String): Single<TrainingDetailsResponse> =
        gymService.getTrainingDetails(trainingId).subscribeOnIo()

    override fun startTraining(start: StartRequest): Completable =
        gymService.startTraining(start).subscribeOnIo()

    override fun endTraining(finish: FinishRequest): Completable =
        gymService.endTraining(finish).subscribeOnIo()

    override fun sendStepDone(step: StepDoneRequest): Completable =
        gymService.sendStepDone(step).subscribeOnIo()

    override fun sendStepResult(result: ResultRequest): Completable =
        gymService.sendStepResult(result).subscribeOnIo()
}

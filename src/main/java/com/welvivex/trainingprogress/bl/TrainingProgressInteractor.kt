/*
 * Implements the training progress use case over the REST service. Each request is subscribed on
 * the io scheduler, and responses are mapped into the api model before callers see them.
 */
package com.welvivex.trainingprogress.bl

import com.welvivex.trainingprogress.api.TrainingProgressUseCase
import com.welvivex.trainingprogress.api.model.TrainingProgress
import com.welvivex.trainingprogress.bl.api.TrainingProgressService
import com.welvivex.trainingprogress.bl.mapper.TrainingProgressMapper
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

class TrainingProgressInteractor @Inject constructor(
    private val trainingProgressService: TrainingProgressService,
    private val trainingProgressMapper: TrainingProgressMapper
) : TrainingProgressUseCase {

    /**
     * map runs on the io thread too, so results reach subscribers there unless they call
     * observeOn. Network and mapping errors pass through as errors.
     */
    override fun getTrainingProgress(): Single<TrainingProgress> =
        trainingProgressService.getTrainingProgress()
            .subscribeOn(Schedulers.io())
            .map { trainingProgressMapper.getTrainingProgress(it) }

    /**
     * Completes when the request succeeds. Failures reach the subscriber unchanged.
     */
    override fun setTrainingProgress(id: String): Completable =
        trainingProgressService.setTrainingProgress(id).subscribeOn(Schedulers.io())
}

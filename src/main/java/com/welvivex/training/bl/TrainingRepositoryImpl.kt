/*
 * Loads training details and content from TrainingService on the io scheduler and keeps each
 * successful answer in memory by workOutDayId. getTrainingDetails with cache and getSavedContent
 * answer from that memory when it holds an entry and otherwise load and store one. finishTraining
 * and sendResults pass the request straight to the service.
 */
package com.welvivex.training.bl

import com.welvivex.base.api.PerDomain
import com.welvivex.training.bl.api.TrainingService
import com.welvivex.training.bl.model.TrainingContent
import com.welvivex.training.bl.model.TrainingDetailsResponse
import com.welvivex.training.bl.model.TrainingResultRequest
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject

/**
 * The memory lasts as long as this PerDomain instance.
 */
@PerDomain
internal class TrainingRepositoryImpl @Inject constructor(
    private val trainingService: TrainingService
) : TrainingRepository {

    private val details = ConcurrentHashMap<String, TrainingDetailsResponse>()
    private val contents = ConcurrentHashMap<String, TrainingContent>()

    /**
     * With cache false the details are always loaded, and the answer replaces the stored one.
     */
    override fun getTrainingDetails(workOutDayId: String, cache: Boolean): Single<TrainingDetailsResponse> {
        val load = trainingService.getTrainingDetails(workOutDayId)
            .subscribeOn(Schedulers.io())
            .doOnSuccess { details[workOutDayId] = it }
        // A missing entry makes the Maybe empty, which switches to the load.
        return if (cache) Maybe.fromCallable<TrainingDetailsResponse> { details[workOutDayId] }.switchIfEmpty(load) else load
    }

    /**
     * Stored by workOutDayId alone, so an extra and a plain load for the same day replace each
     * other.
     */
    override fun getContent(workOutDayId: String, isExtra: Boolean): Single<TrainingContent> =
        trainingService.getTrainingContent(workOutDayId, isExtra)
            .subscribeOn(Schedulers.io())
            .doOnSuccess { contents[workOutDayId] = it }

    /**
     * With nothing stored, the fallback loads plain content, isExtra false, and stores it.
     */
    override fun getSavedContent(workOutDayId: String): Single<TrainingContent> =
        Maybe.fromCallable<TrainingContent> { contents[workOutDayId] }
            .switchIfEmpty(getContent(workOutDayId, false))

    override fun finishTraining(result: TrainingResultRequest): Completable =
        trainingService.finishTraining(result).subscribeOn(Schedulers.io())

    override fun sendResults(result: TrainingResultRequest): Completable =
        trainingService.sendResults(result).subscribeOn(Schedulers.io())
}

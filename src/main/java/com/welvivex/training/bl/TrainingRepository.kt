package com.welvivex.training.bl

import com.welvivex.training.bl.model.TrainingContent
import com.welvivex.training.bl.model.TrainingDetailsResponse
import com.welvivex.training.bl.model.TrainingResultRequest
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface TrainingRepository {

    /**
     * cache = true answers with the details loaded before, when there are any.
     */
    fun getTrainingDetails(workOutDayId: String, cache: Boolean): Single<TrainingDetailsResponse>

    fun getContent(workOutDayId: String, isExtra: Boolean): Single<TrainingContent>

    /**
     * The content loaded last for this training, or a fresh one.
     */
    fun getSavedContent(workOutDayId: String): Single<TrainingContent>

    fun finishTraining(result: TrainingResultRequest): Completable

    fun sendResults(result: TrainingResultRequest): Completable
}

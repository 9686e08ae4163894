package com.welvivex.training.api

import com.welvivex.training.api.model.DataProgressModel
import com.welvivex.training.api.model.TrainingDownloadModel
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * The shared download progress: one subject that replays the latest model to each subscriber.
 */
interface DataLoadFlowUseCase {

    fun subscribeOnProgressChanged(): BehaviorSubject<TrainingDownloadModel>

    /**
     * Updates the progress of the current model; dropped while no model has been set.
     */
    fun setDataProgress(dataProgressModel: DataProgressModel)

    /**
     * Replaces the whole model.
     */
    fun setDataProgress(trainingDownloadModel: TrainingDownloadModel)
}

/*
 * Keeps the latest TrainingDownloadModel in a BehaviorSubject, so each new subscriber immediately
 * receives the current value.
 */
package com.welvivex.training.bl

import com.welvivex.training.api.DataLoadFlowUseCase
import com.welvivex.training.api.model.DataProgressModel
import com.welvivex.training.api.model.TrainingDownloadModel
import io.reactivex.rxjava3.subjects.BehaviorSubject

class DataLoadFlowRepo : DataLoadFlowUseCase, DataProgressCacheRepository {
  private val trainingDownloadSubject: BehaviorSubject<TrainingDownloadModel> = BehaviorSubject.create()

  override fun subscribeOnProgressChanged(): BehaviorSubject<TrainingDownloadModel> {
    return trainingDownloadSubject
  }

  override fun setDataProgress(dataProgressModel: DataProgressModel) {
    // Only the progress field of the current model is replaced. If no model has been set yet, the
    // update is dropped, so the full-model overload must be called first.
    trainingDownloadSubject.value?.copy(
      progress = dataProgressModel
    )?.let { trainingDownloadSubject.onNext(it) }
  }

  override fun setDataProgress(dataProgressModel: TrainingDownloadModel) {
    trainingDownloadSubject.onNext(dataProgressModel)
  }
}

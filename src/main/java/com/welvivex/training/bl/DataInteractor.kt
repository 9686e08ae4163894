/*
 * Serves both the content lookup and the download use cases by forwarding to two repositories. The
 * file list of a training comes from TrainingRepository and is mapped through ContentMapper into
 * DataInfoModel items. Those items are what the other three methods pass on to DataRepository.
 */
package com.welvivex.training.bl

import com.welvivex.training.api.DataGetUseCase
import com.welvivex.training.api.DataLoadUseCase
import com.welvivex.training.api.model.DataInfoModel
import com.welvivex.training.api.model.DataModel
import com.welvivex.training.bl.mapper.ContentMapper
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

internal class DataInteractor @Inject constructor(
    private val trainingRepository: TrainingRepository,
    private val dataRepository: DataRepository,
    private val contentMapper: ContentMapper
) : DataGetUseCase, DataLoadUseCase {

    override fun getDataInfo(workOutDayId: String, isExtra: Boolean): Single<List<DataInfoModel>> =
        trainingRepository.getContent(workOutDayId, isExtra).map { contentMapper.getContentInfoModels(it) }

    override fun isDataLoaded(data: List<DataInfoModel>): Single<Boolean> =
        dataRepository.isContentLoaded(data)

    /**
     * The call returns Unit, so the caller learns the outcome only through onSuccess or onError;
     * title moves from second to last argument on the way to the repository.
     */
    override fun startLoadingTraining(
        workOutDayId: String,
        title: String,
        data: List<DataInfoModel>,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit
    ) = dataRepository.startLoadingContent(workOutDayId, data, onSuccess, onError, title)

    override fun getLoadedData(data: List<DataInfoModel>): Single<List<DataModel>> =
        dataRepository.getLoadedData(data)
}

package com.welvivex.training.api

import com.welvivex.training.api.model.DataInfoModel
import com.welvivex.training.api.model.DataModel
import io.reactivex.rxjava3.core.Single

interface DataLoadUseCase {

    /**
     * Emits true when every listed file is already on the device.
     */
    fun isDataLoaded(data: List<DataInfoModel>): Single<Boolean>

    /**
     * Starts downloading the missing files in the background; onSuccess runs once the download is
     * scheduled (or nothing is missing), onError when that fails. Progress is published through
     * DataLoadFlowUseCase.
     */
    fun startLoadingTraining(
        workOutDayId: String,
        title: String,
        data: List<DataInfoModel>,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit
    )

    /**
     * The downloaded files among the listed ones.
     */
    fun getLoadedData(data: List<DataInfoModel>): Single<List<DataModel>>
}

package com.welvivex.training.bl

import com.welvivex.training.api.model.DataInfoModel
import com.welvivex.training.api.model.DataModel
import io.reactivex.rxjava3.core.Single

/**
 * The workout media files on the device and their download.
 */
interface DataRepository {

    /**
     * Downloads the listed files that are not on the device yet, in the background.
     */
    fun startLoadingContent(
        workOutDayId: String,
        data: List<DataInfoModel>,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
        title: String
    )

    fun getLoadedData(info: List<DataInfoModel>): Single<List<DataModel>>

    fun isContentLoaded(data: List<DataInfoModel>): Single<Boolean>
}

package com.welvivex.training.api

import com.welvivex.training.api.model.DataInfoModel
import io.reactivex.rxjava3.core.Single

interface DataGetUseCase {
    /**
     * Lists the files a training needs; isExtra marks trainings opened with an extra (marathon
     * trainings).
     */
    fun getDataInfo(workOutDayId: String, isExtra: Boolean): Single<List<DataInfoModel>>
}

package com.welvivex.training.api

import com.welvivex.training.api.model.DataModel
import com.welvivex.training.api.model.ProgramModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface ProgramGetUseCase {

    /**
     * cache = true reads the stored program instead of loading it again.
     */
    fun getProgramModel(workOutDayId: String, cache: Boolean): Single<ProgramModel>

    /**
     * Prepares the training to be played from the downloaded files.
     */
    fun initializeTraining(workOutDayId: String, data: List<DataModel>, title: String): Completable
}

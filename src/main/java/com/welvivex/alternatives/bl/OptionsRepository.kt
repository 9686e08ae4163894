package com.welvivex.alternatives.bl

import com.welvivex.alternatives.api.model.OptionModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Holds the ration settings being edited until sendOptions stores them on the server.
 */
interface OptionsRepository {

    fun getOptions(): Single<List<OptionModel>>

    fun getCatalogOptions(): Single<List<OptionModel>>

    fun updateOptions(changedOption: OptionModel): Single<List<OptionModel>>

    fun sendOptions(): Completable
}

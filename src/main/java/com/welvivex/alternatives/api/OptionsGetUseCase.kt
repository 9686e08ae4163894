/*
 * Reads the general or the catalog option list, and updateOptions takes one changed option and
 * returns a list of options.
 */
package com.welvivex.alternatives.api

import com.welvivex.alternatives.api.model.OptionModel
import io.reactivex.rxjava3.core.Single

interface OptionsGetUseCase {
    fun getOptions(): Single<List<OptionModel>>
    fun getCatalogOptions(): Single<List<OptionModel>>
    fun updateOptions(changedOption: OptionModel): Single<List<OptionModel>>
}

/*
 * Gives the settings screens one class for loading, changing and sending ration settings. The held
 * state lives in OptionsRepository, so updateOptions and sendOptions need a prior getOptions or
 * getCatalogOptions to have loaded it.
 */
package com.welvivex.alternatives.bl

import com.welvivex.alternatives.api.OptionsGetUseCase
import com.welvivex.alternatives.api.OptionsSendUseCase
import com.welvivex.alternatives.api.model.OptionModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

/**
 * Passes each call to OptionsRepository, which holds the settings being edited.
 */
class OptionsInteractor @Inject constructor(
    private val optionsRepository: OptionsRepository,
) : OptionsGetUseCase, OptionsSendUseCase {

    override fun getOptions(): Single<List<OptionModel>> = optionsRepository.getOptions()

    override fun getCatalogOptions(): Single<List<OptionModel>> = optionsRepository.getCatalogOptions()

    /**
     * Returns the whole list, with the options linked to the changed one switched too.
     */
    override fun updateOptions(changedOption: OptionModel): Single<List<OptionModel>> =
        optionsRepository.updateOptions(changedOption)

    /**
     * Completes after the settings are stored and the day has been reloaded.
     */
    override fun sendOptions(): Completable = optionsRepository.sendOptions()
}

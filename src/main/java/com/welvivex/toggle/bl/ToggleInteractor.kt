/*
 * Wraps the blocking repository read in a Single. The read is deferred to subscription time and
 * runs on whatever scheduler the caller picks.
 */
package com.welvivex.toggle.bl

import com.welvivex.toggle.api.ToggleGetUseCase
import com.welvivex.toggle.api.model.ToggleName
import com.welvivex.toggle.api.model.ToggleValue
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class ToggleInteractor @Inject constructor(
    private val toggleRepository: ToggleRepository
) : ToggleGetUseCase {

    override fun getToggleValue(name: ToggleName): Single<ToggleValue> =
        Single.fromCallable { toggleRepository.getToggleValue(name) }
}

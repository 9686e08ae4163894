/*
 * Reads a feature toggle's value asynchronously, as a single-value stream.
 */
package com.welvivex.toggle.api

import com.welvivex.toggle.api.model.ToggleName
import com.welvivex.toggle.api.model.ToggleValue
import io.reactivex.rxjava3.core.Single

interface ToggleGetUseCase {
    fun getToggleValue(name: ToggleName): Single<ToggleValue>
}

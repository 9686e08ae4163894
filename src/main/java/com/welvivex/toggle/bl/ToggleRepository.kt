/*
 * Synchronous toggle lookup that the interactor wraps in a Single.
 */
package com.welvivex.toggle.bl

import com.welvivex.toggle.api.model.ToggleName
import com.welvivex.toggle.api.model.ToggleValue

interface ToggleRepository {
    fun getToggleValue(name: ToggleName): ToggleValue
}

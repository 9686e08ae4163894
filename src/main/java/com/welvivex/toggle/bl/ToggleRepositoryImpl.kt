package com.welvivex.toggle.bl

import com.welvivex.base.common.cache.CacheManager
import com.welvivex.toggle.api.model.ToggleName
import com.welvivex.toggle.api.model.ToggleValue
import javax.inject.Inject

/**
 * Toggles are stored by name in TOGGLE_CONFIG; one never stored, or stored with an unknown value,
 * reads as OFF.
 */
class ToggleRepositoryImpl @Inject constructor(
    private val cacheManager: CacheManager
) : ToggleRepository {

    override fun getToggleValue(name: ToggleName): ToggleValue {
        val value = cacheManager.readFromPreference(TOGGLE_CONFIG, name.name, ToggleValue.OFF.name)
        return ToggleValue.values().firstOrNull { it.name == value } ?: ToggleValue.OFF
    }

    companion object {
        private const val TOGGLE_CONFIG = "com.welvivex.app.TOGGLES"
    }
}

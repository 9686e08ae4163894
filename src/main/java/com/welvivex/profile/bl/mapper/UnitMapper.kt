/*
 * Maps the profile's unit string to UnitType, where only the exact, case-sensitive value
 * "imperial" selects IMPERIAL and every other value means METRIC. It also scales weights for
 * display.
 */
package com.welvivex.profile.bl.mapper

import com.welvivex.profile.api.model.UnitType

import javax.inject.Inject

class UnitMapper @Inject constructor() {

    companion object {
        private const val IMPERIAL = "imperial"
        private const val WEIGHT_MULTIPLIER = 1000F
    }

    fun getUnitType(type: String): UnitType {
        return if (type == IMPERIAL) UnitType.IMPERIAL else UnitType.METRIC
    }

    /**
     * Metric weights are divided by 1000, so 72500.0 becomes 72.5. Imperial values are returned
     * unchanged.
     */
    fun formatWeight(weight: Double, weightUnit: UnitType): Double {
        return when (weightUnit) {
            UnitType.IMPERIAL -> weight
            UnitType.METRIC -> weight / WEIGHT_MULTIPLIER
        }
    }
}

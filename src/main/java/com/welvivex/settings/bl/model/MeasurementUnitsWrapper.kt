/*
 * Body that sends the chosen unit system under the key units and is built by SettingsMapper.
 */
package com.welvivex.settings.bl.model

import com.google.gson.annotations.SerializedName

data class MeasurementUnitsWrapper(

    @SerializedName("units")
    val units: UnitType,
)

package com.welvivex.marathon.api.models

import com.welvivex.settings.api.model.MeasurementUnit

/**
 * Weight change during the marathon, signed (a loss is negative), in the units of unitType: grams
 * for metric, pounds for imperial.
 */
data class MarathonWeightModel(
    val value: Double,
    val unitType: MeasurementUnit
)

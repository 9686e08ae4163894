/*
 * Immutable value holding the start and end dates of one cycle.
 */
package com.welvivex.fasting.api.model

import java.util.Date

data class CycleModel(
    val cycleStartDate: Date,
    val cycleEndDate: Date
)

package com.welvivex.profile.api.model

import java.util.Date

/**
 * One saved weight entry; id is what MyDataDeleteUseCase deletes.
 */
data class HistoryWeightModel(
    val id: String,
    val date: Date,
    val weight: Double,
    val weightUnit: UnitType
)

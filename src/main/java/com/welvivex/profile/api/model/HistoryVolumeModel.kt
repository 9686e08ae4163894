package com.welvivex.profile.api.model

import java.util.Date

/**
 * One saved body measurement entry; a value not measured that day is null.
 */
data class HistoryVolumeModel(
    val id: String,
    val date: Date,
    val waist: Double?,
    val chest: Double?,
    val thighs: Double?
)

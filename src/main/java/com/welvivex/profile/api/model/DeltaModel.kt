package com.welvivex.profile.api.model

/**
 * Change of each body measurement since the oldest entry; null when it was never measured.
 */
data class DeltaModel(
    val chest: Double?,
    val waist: Double?,
    val thighs: Double?
)

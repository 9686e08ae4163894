package com.welvivex.profile.api.model

/**
 * The latest known value of each body measurement; each is null until it was measured once.
 */
data class ActualVolumeModel(
    val chest: Double?,
    val waist: Double?,
    val thighs: Double?
)

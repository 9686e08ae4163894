package com.welvivex.training.api.model

/**
 * Plan states; reordering constants changes their ordinals and natural comparison order.
 */
internal enum class PlanStateModel {
    AVAILABLE,
    REST,
    COMPLETED,
    UNAVAILABLE
}

/*
 * Lists the four states a plan can be in.
 */
package com.welvivex.training.api.model

enum class PlanStateModel {
    AVAILABLE,
    REST,
    COMPLETED,
    UNAVAILABLE
}

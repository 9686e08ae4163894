/*
 * Enumerates five placement constants, TRAINING through ONBOARDING, for paywalls.
 */
package com.welvivex.subscription.api.model

enum class PaywallPlacementModel {
    TRAINING,
    DIET,
    PROFILE,
    BLOG,
    ONBOARDING,
}

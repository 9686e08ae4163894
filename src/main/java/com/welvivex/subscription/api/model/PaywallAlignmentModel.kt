/*
 * Lists the three alignment values used by PayWallModel's alignment field.
 */
package com.welvivex.subscription.api.model

enum class PaywallAlignmentModel {
    ROUND,
    SQUARE,
    VERTICAL
}

/*
 * Lists the two close-button styles held by PayWallModel's closeButton field.
 */
package com.welvivex.subscription.api.model

enum class PaywallCloseButtonModel {
    OLD,
    NEW,
}

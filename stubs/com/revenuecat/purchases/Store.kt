/*
 * Stand-in for RevenueCat (a billing service, not served in a fitting version): where an
 * entitlement was bought or granted.
 */
package com.revenuecat.purchases

enum class Store {
    APP_STORE,
    PLAY_STORE,
    PROMOTIONAL
}

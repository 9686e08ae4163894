/*
 * Stand-in for RevenueCat (a billing service, not served in a fitting version): the kind of an SDK
 * error.
 */
package com.revenuecat.purchases

enum class PurchasesErrorCode {
    StoreProblemError
}

/*
 * Stand-in for RevenueCat (a billing service, not served in a fitting version): an SDK error.
 */
package com.revenuecat.purchases

class PurchasesError(val code: PurchasesErrorCode, val underlyingErrorMessage: String? = null) {
    val message: String get() = underlyingErrorMessage ?: code.name
}

/*
 * Stand-in for RevenueCat (a billing service, not served in a fitting version): one entitlement and
 * the product that grants it.
 */
package com.revenuecat.purchases

import java.util.Date

data class EntitlementInfo(
    val productIdentifier: String,
    val store: Store,
    val periodType: PeriodType,
    val willRenew: Boolean,
    val isSandbox: Boolean,
    val expirationDate: Date?
)

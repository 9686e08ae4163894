/*
 * Stand-in for RevenueCat (a billing service, not served in a fitting version): what the customer
 * owns.
 */
package com.revenuecat.purchases

import java.util.Date

data class CustomerInfo(
    val activeSubscriptions: Set<String>,
    val allExpirationDatesByProduct: Map<String, Date?>,
    val latestExpirationDate: Date?,
    val entitlements: EntitlementInfos
)

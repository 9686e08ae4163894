/*
 * Stand-in for RevenueCat (a billing service, not served in a fitting version): the customer's
 * entitlements by identifier.
 */
package com.revenuecat.purchases

data class EntitlementInfos(val active: Map<String, EntitlementInfo>)

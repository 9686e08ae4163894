/*
 * Stand-in for RevenueCat (a billing service, not served in a fitting version): the subscription a
 * purchase replaces and the Play Billing proration mode.
 */
package com.revenuecat.purchases

data class UpgradeInfo(val oldSku: String, val prorationMode: Int? = null)

/*
 * Stand-in for RevenueCat (a billing service, not served in a fitting version): a package of an
 * offering and the store product it sells.
 */
package com.revenuecat.purchases

import com.revenuecat.purchases.models.StoreProduct

data class Package(val identifier: String, val product: StoreProduct)

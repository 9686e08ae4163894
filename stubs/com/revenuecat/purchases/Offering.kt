/*
 * Stand-in for RevenueCat (a billing service, not served in a fitting version): one offering and its
 * packages.
 */
package com.revenuecat.purchases

data class Offering(val identifier: String, val availablePackages: List<Package>)

/*
 * Stand-in for RevenueCat (a billing service, not served in a fitting version): the offerings set
 * up for the app, by identifier.
 */
package com.revenuecat.purchases

data class Offerings(val current: Offering?, val all: Map<String, Offering>) {
    fun getOffering(identifier: String): Offering? = all[identifier]
}

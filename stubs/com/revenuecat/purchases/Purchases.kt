/*
 * Stand-in for RevenueCat (a billing service, not served in a fitting version): the SDK entry point.
 * There is no store here, so the customer owns nothing: no active subscriptions or entitlements,
 * no offerings, and purchases fail.
 */
package com.revenuecat.purchases

import android.content.Context
import java.util.UUID

class Purchases private constructor(appUserID: String?) {

    /** The configured or logged-in user, or an anonymous id as RevenueCat makes one. */
    var appUserID: String = appUserID ?: "\$RCAnonymousID:" + UUID.randomUUID().toString().replace("-", "")
        private set

    fun collectDeviceIdentifiers() = Unit

    fun logIn(newAppUserID: String) {
        appUserID = newAppUserID
    }

    /** What the store reports for this customer: nothing bought. */
    internal fun customerInfo() = CustomerInfo(
        activeSubscriptions = emptySet(),
        allExpirationDatesByProduct = emptyMap(),
        latestExpirationDate = null,
        entitlements = EntitlementInfos(active = emptyMap())
    )

    /** The products on sale: none, since no store answers. */
    internal fun offerings() = Offerings(current = null, all = emptyMap())

    companion object {
        @JvmStatic
        var debugLogsEnabled: Boolean = false

        private var instance: Purchases? = null

        /** Throws until configure has run, as the SDK does. */
        @JvmStatic
        val sharedInstance: Purchases
            get() = instance ?: throw UninitializedPropertyAccessException("Purchases is not configured")

        @JvmStatic
        fun configure(context: Context, apiKey: String, appUserID: String? = null): Purchases =
            Purchases(appUserID).also { instance = it }
    }
}

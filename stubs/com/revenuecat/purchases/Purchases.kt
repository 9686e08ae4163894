/*
 * Stand-in for RevenueCat (a billing service, not served in a fitting version): the SDK entry point.
 * There is no store here, so the customer owns nothing: no active subscriptions or entitlements,
 * and purchases fail. The store's catalogue is one current offering with the app's subscriptions
 * (made-up prices).
 */
package com.revenuecat.purchases

import android.content.Context
import com.revenuecat.purchases.models.StoreProduct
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

    /** The products on sale: the "default" offering, the current one, and the marathons' offerings. */
    internal fun offerings() = Offerings(
        current = catalogue,
        all = mapOf(catalogue.identifier to catalogue, marathonSpringRun.identifier to marathonSpringRun)
    )

    private val catalogue = Offering(
        "default",
        listOf(
            subscription("welvivex.premium.1m", "1 month", 4_990_000, "P1M", null),
            subscription("welvivex.premium.1m.trial", "1 month, first week free", 4_990_000, "P1M", "P1W"),
            subscription("welvivex.premium.12m", "12 months", 29_990_000, "P1Y", null),
        )
    )

    /** The offering the Spring Run marathon's paywall names (stubs/data/marathons.json). */
    private val marathonSpringRun = Offering(
        "marathon_spring_run",
        listOf(subscription("marathon_spring_run", "Spring Run marathon", 9_990_000, "P1M", null))
    )

    private fun subscription(sku: String, title: String, micros: Long, period: String, trial: String?) = Package(
        sku,
        StoreProduct(sku, ProductType.SUBS, title, "Welvivex premium", "${micros / 1_000_000.0} USD", micros, "USD", period, trial, 0)
    )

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

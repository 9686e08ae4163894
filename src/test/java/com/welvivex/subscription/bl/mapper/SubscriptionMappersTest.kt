/*
 * Checks EntityMapper and PayWallMapper on hand-built RevenueCat objects. Store products become
 * entities with a month count from the ISO period, a price from micros, trial days and a trimmed
 * name. A promotional entitlement is preferred over an active store plan. The paywall model keeps
 * the store products and attaches each one's trial variant. setUp only wires the graph, since the
 * mappers need just the resource wrapper and the date formatter.
 */
package com.welvivex.subscription.bl.mapper

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.EntitlementInfos
import com.revenuecat.purchases.PeriodType
import com.revenuecat.purchases.ProductType
import com.revenuecat.purchases.Store
import com.revenuecat.purchases.models.StoreProduct
import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.subscription.bl.model.PayWallResponse
import com.welvivex.testing.TestGraph
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SubscriptionMappersTest {

    private lateinit var entityMapper: EntityMapper

    /**
     * The period and trial are ISO 8601 durations and the price is in micros. Every product shares
     * the title shown, and the trial may be null.
     */
    private fun product(sku: String, period: String, micros: Long, trial: String?) =
        StoreProduct(sku, ProductType.SUBS, "Premium (Welvivex)", "", "$1", micros, "USD", period, trial, 0)

    @Before
    fun setUp() {
        TestGraph.init()
        val core = CoreDependencies.get()
        entityMapper = EntityMapper(core.provideResourceWrapper(), core.provideDateFormatUtils())
    }

    @Test
    fun storeProductsGiveMonthsPriceAndTrialDays() {
        val entities = entityMapper.getSubscriptionEntities(
            listOf(product("year", "P1Y", 59_990_000, "P7D"), product("half", "P6M", 29_990_000, null))
        )
        // P1Y gives 12 months and P6M gives 6.
        assertEquals(listOf(12, 6), entities.map { it.monthsCount })
        // 59_990_000 micros divided by one million is 59.99.
        assertEquals(59.99, entities[0].priceAmount, 1e-9)
        // P7D gives 7 trial days. The product without a trial gives null, not 0.
        assertEquals(7, entities[0].freeTrialPeriodDaysCount)
        assertNull(entities[1].freeTrialPeriodDaysCount)
        // The parenthesised part of "Premium (Welvivex)" is dropped, leaving "Premium".
        assertEquals("Premium", entities[0].name)
    }

    @Test
    fun promotionalEntitlementWinsOverTheStorePlan() {
        // 86_400_000 ms is one day ahead.
        val expires = Date(System.currentTimeMillis() + 86_400_000)
        val plans = entityMapper.getSubscriptionEntities(listOf(product("year", "P1Y", 59_990_000, null)))
        // The store product "year" is active, and at the same time a promotional entitlement runs
        // until the same moment.
        val customer = CustomerInfo(
            activeSubscriptions = setOf("year"),
            allExpirationDatesByProduct = mapOf("year" to expires),
            latestExpirationDate = expires,
            entitlements = EntitlementInfos(
                mapOf("premium" to EntitlementInfo("rc_promo_premium", Store.PROMOTIONAL, PeriodType.NORMAL, false, false, expires))
            )
        )
        val active = entityMapper.getActiveSubscriptionEntity(customer, plans)
        // The promotion wins: the product id is the entitlement's, and the month count is 0 rather
        // than the year plan's 12.
        assertTrue(active.isPromo)
        assertEquals("rc_promo_premium", active.purchaserSubscription?.productId)
        assertEquals(0, active.purchaserSubscription?.monthsCount)
    }

    @Test
    fun paywallKeepsTheProductsTheStoreSellsWithTheirTrial() {
        // The paywall response is read from the server's content, not requested over the network.
        val response = TestGraph.server.content.read("paywall", PayWallResponse::class.java)
        val sold = entityMapper.getSubscriptionEntities(
            listOf(
                product("welvivex.premium.1m", "P1M", 4_990_000, null),
                product("welvivex.premium.1m.trial", "P1M", 4_990_000, "P7D")
            )
        )
        val model = PayWallMapper(CoreDependencies.get().provideResourceWrapper()).getPayWallModel(response, sold)
        // Only the plain monthly product is kept as a plan. The .trial product appears as its
        // trialSubscription instead of as an entry of its own.
        assertEquals(listOf("welvivex.premium.1m"), model.products.map { it.productId })
        assertEquals("welvivex.premium.1m.trial", model.products[0].trialSubscription?.productId)
    }
}

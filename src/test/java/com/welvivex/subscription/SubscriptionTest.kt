/*
 * Checks the subscription use cases for a new user who has bought nothing. Every kind of active
 * subscription check comes back empty, and restoring finds nothing. The paywall details list the
 * store's products and the own products, and a purchase through the store comes back with an
 * error.
 */
package com.welvivex.subscription

import android.app.Activity
import com.welvivex.subscription.api.PayWallDependencies
import com.welvivex.subscription.api.model.PaywallPlacementModel
import com.welvivex.subscription.api.model.RestoringResultModel
import com.welvivex.testing.TestGraph
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SubscriptionTest {

    private lateinit var payWall: PayWallDependencies

    @Before
    fun setUp() {
        TestGraph.server
        TestGraph.init()
        TestGraph.signIn()
        payWall = PayWallDependencies.get()
    }

    @Test
    fun nothingBoughtMeansNoSubscription() {
        val info = payWall.provideSubscriptionsInfoUseCase()
        // Three separate checks agree: the has-subscription flag, the profile's active
        // subscription and the alternative subscription.
        assertFalse(info.hasActiveSubscription().blockingGet().hasSubscription)
        assertTrue(info.getActiveSubscription(PaywallPlacementModel.PROFILE).blockingGet().isEmpty())
        assertFalse(info.getAlternativeActiveSubscription().blockingGet().hasActiveSubscription)
        assertEquals(
            RestoringResultModel.State.EMPTY,
            payWall.provideSubscriptionsRestoringUseCase().restore().blockingGet().result
        )
    }

    @Test
    fun paywallOffersOnlyWhatTheStoreSellsAndPurchasesDoNotGoThrough() {
        val details = payWall.provideSubscriptionsInfoUseCase().getPayWallDetails(PaywallPlacementModel.TRAINING).blockingGet()
        // The training placement offers two store products, monthly and yearly, plus one own
        // product.
        assertEquals(listOf("welvivex.premium.1m", "welvivex.premium.12m"), details.products.map { it.productId })
        assertEquals(listOf("welvivex.card.3m"), details.ownProducts.map { it.ownProductId })

        // A created but not started activity serves as the purchase host. Purchases was configured
        // in TestGraph.init.
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        val purchase = payWall.provideSubscriptionsPurchaseUseCase()
            .makePurchase(activity, "welvivex.premium.1m")
            .materialize<Unit>().blockingGet()
        assertNotNull(purchase.error)
    }
}

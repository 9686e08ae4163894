/*
 * Checks the active subscription screen inside PayWallActivity. A user whose server state holds a
 * purchase sees its names, a "Valid until" date and a manage button that opens the purchase's URL.
 * A user with none sees a no-subscription text and a restore button that finds nothing. One test
 * reaches the screen by starting the activity with the false flag and profile placement. The
 * other, through open, swaps the fragment into the container of an activity started with the true
 * flag.
 */
package com.welvivex.subscription

import android.content.Intent
import androidx.core.os.bundleOf
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen
import com.welvivex.stubserver.SubscriptionFeature
import com.welvivex.subscription.api.model.PaywallPlacementModel
import com.welvivex.subscription.api.router.PayWallInitialParams
import com.welvivex.subscription.ui.R
import com.welvivex.subscription.ui.screen.PayWallActivity
import com.welvivex.subscription.ui.screen.active.ActiveSubscriptionFragment
import com.welvivex.testing.TestGraph
import com.welvivex.testing.Ui
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ActiveSubscriptionTest {

    @Before
    fun setUp() {
        // Reading the property starts the server and points the app's network properties at it
        // before the graph is reset.
        TestGraph.server
        // No sign-in here: each test signs in itself, since the first one needs the returned user
        // to add a purchase.
        TestGraph.init()
    }

    /** Opens the active subscription screen in a blocking paywall's activity, as the router puts it there. */
    private fun open(): PayWallActivity {
        // The fragment's params differ from the host's params only in the flag.
        val params = PayWallInitialParams(false, PaywallPlacementModel.PROFILE)
        val host = Ui.start<PayWallActivity>(PayWallActivity, PayWallInitialParams(true, PaywallPlacementModel.PROFILE))
        host.supportFragmentManager.beginTransaction()
            .replace(R.id.activity_fragment_container, ActiveSubscriptionFragment().apply {
                // commitNow adds the fragment at once, so its views exist when Ui.settle returns.
                arguments = bundleOf(FragmentScreen.BUNDLE_KEY to params)
            })
            .commitNow()
        Ui.settle()
        return host
    }

    /**
     * Job 64: the settings' Subscription shows a subscription bought outside the store with its end
     * date and a way to manage it.
     */
    @Test
    fun showsSubscriptionBoughtOutsideTheStore() {
        val user = TestGraph.signIn()
        // Thirty days ahead, so the purchase is still in force when the screen loads, whatever the
        // run's clock says.
        val expires = Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30))
        // The purchase is added to the user's server state before the screen starts, so the first
        // load already includes it.
        SubscriptionFeature.state(user).purchases += SubscriptionFeature.Purchase("Welvivex by card", "Three months of premium", expires, "https://welvivex.example/manage")
        val screen = Ui.start<PayWallActivity>(PayWallActivity, PayWallInitialParams(false, PaywallPlacementModel.PROFILE))
        // The screen loads asynchronously, so the test waits for the purchase name before reading
        // all the texts.
        Ui.waitFor { Ui.texts(screen).contains("Welvivex by card") }

        val texts = Ui.texts(screen)
        assertTrue(texts.containsAll(listOf("Welvivex by card", "Three months of premium")))
        // Only the prefix is checked, since the date's format depends on the date formatter.
        assertTrue(texts.any { it.startsWith("Valid until ") })
        // With a subscription in force the restore button is hidden.
        assertFalse(screen.findViewById<android.view.View>(R.id.activeSubscriptionRestoreButton).isShown)

        Ui.click(screen.findViewById(R.id.activeSubscriptionManageButton))
        // The manage button starts a view intent whose data is the purchase's manage URL.
        val manage = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, manage.action)
        assertEquals("https://welvivex.example/manage", manage.dataString)
    }

    /** Without a subscription the screen says so and offers restoring, which finds nothing. */
    @Test
    fun noSubscriptionOffersRestore() {
        TestGraph.signIn()
        val screen = open()

        assertTrue(Ui.texts(screen).contains("You have no active subscription"))
        Ui.click(screen.findViewById(R.id.activeSubscriptionRestoreButton))
        // The toast comes after the restore request completes, so it is polled.
        Ui.waitFor { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "No purchases to restore" }
    }
}

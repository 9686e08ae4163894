/*
 * Runs PayWallActivity, started with the true flag and training placement, against the StubServer.
 * It checks the plans, buy, restore, contact, the trial toggle, close, reopening and the terms
 * link. open builds the activity through a controller kept in launched, so a test can later take
 * it through pause, stop and destroy. open then waits until the product list holds two plans.
 * setUp resets the graph, signs in and opens one paywall for each test.
 */
package com.welvivex.subscription

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welvivex.feedback.ui.screen.feedback.FeedbackDialog
import com.welvivex.navigation.presentation.ResultCode
import com.welvivex.navigation.presentation.screen.activity.ActivityScreen
import com.welvivex.subscription.api.model.PaywallPlacementModel
import com.welvivex.subscription.api.router.PayWallInitialParams
import com.welvivex.subscription.ui.R
import com.welvivex.subscription.ui.screen.PayWallActivity
import com.welvivex.testing.TestGraph
import com.welvivex.testing.Ui
import com.welvivex.web.ui.WebViewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PayWallTest {

    /**
     * Kept so that reopening can end the first activity's lifecycle before opening another.
     */
    private lateinit var launched: ActivityController<PayWallActivity>
    private lateinit var paywall: PayWallActivity

    private fun open(): PayWallActivity {
        // The params go under ActivityScreen.BUNDLE_KEY, the same key under which the dialog test
        // finds the app's own PayWallActivity intent carrying them.
        val intent = Intent(RuntimeEnvironment.getApplication(), PayWallActivity::class.java)
            .putExtra(ActivityScreen.BUNDLE_KEY, PayWallInitialParams(true, PaywallPlacementModel.TRAINING))
        launched = Robolectric.buildActivity(PayWallActivity::class.java, intent).setup()
        return launched.get().also { screen ->
            Ui.waitFor { screen.findViewById<RecyclerView>(R.id.payWallProducts)?.adapter?.itemCount == 2 }
            // Settling after the wait binds the view holders, so tests can look them up by
            // position.
            Ui.settle()
        }
    }

    @Before
    fun setUp() {
        TestGraph.server
        TestGraph.init()
        TestGraph.signIn()
        paywall = open()
    }

    /** Job 62: the plans are shown; buying fails unpaid, restoring finds nothing, contact opens the feedback form. */
    @Test
    fun plansShownBuyFailsRestoreFindsNothingContactOpensFeedback() {
        val texts = Ui.texts(paywall)
        // The texts of both plans, the badge and the button must all be on screen at once.
        assertTrue(texts.containsAll(listOf("12 months", "30 USD", "per year", "5 USD", "per month", "Best value", "Continue")))

        // A store purchase fails in tests, as SubscriptionTest shows, so Continue leaves the
        // paywall open.
        Ui.click(paywall.findViewById(R.id.payWallContinue))
        assertFalse(paywall.isFinishing)

        Ui.click(paywall.findViewById(R.id.payWallRestore))
        // The test waits for any toast first, then compares. A wrong message then fails with its
        // actual text instead of as a timeout.
        Ui.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("No purchases to restore", ShadowToast.getTextOfLatestToast())

        Ui.click(paywall.findViewById(R.id.payWallContact))
        // Contact shows the feedback dialog under its tag.
        assertNotNull(paywall.supportFragmentManager.findFragmentByTag(FeedbackDialog.tag))
    }

    /** With the trial toggle on, a plan without a trial can't be chosen: the selection moves to the trial plan. */
    @Test
    fun trialToggleLeavesOnlyTrialPlans() {
        val toggle = paywall.findViewById<CompoundButton>(R.id.payWallTrialToggle)
        assertEquals("Start with a free week", toggle.text.toString())
        Ui.click(toggle)

        // Once the toggle is on, the button text switches to the trial wording.
        assertEquals("Try for free", paywall.findViewById<TextView>(R.id.payWallContinue).text.toString())
        val products = paywall.findViewById<RecyclerView>(R.id.payWallProducts)
        // Position 1 is the plan without a trial, so its item is disabled. The trial plan at
        // position 0 stays enabled.
        val yearly = products.findViewHolderForAdapterPosition(1)!!.itemView
        assertFalse(yearly.isEnabled)
        assertTrue(products.findViewHolderForAdapterPosition(0)!!.itemView.isEnabled)
    }

    /** Closing a soft paywall leaves it without a success result. */
    @Test
    fun closeLeavesWithoutSuccess() {
        Ui.click(paywall.findViewById(R.id.payWallClose))
        assertTrue(paywall.isFinishing)
        // Closing finishes the activity with NEUTRAL, not SUCCESS.
        assertEquals(ResultCode.NEUTRAL.key, shadowOf(paywall).resultCode)
    }

    /** A paywall opened again after the first one closed shows its plans again. */
    @Test
    fun aPaywallOpenedAgainShowsItsPlans() {
        Ui.click(paywall.findViewById(R.id.payWallClose))
        // The first activity is taken all the way to destroyed before a second paywall opens, so
        // the check is on a new paywall after one has ended.
        launched.pause().stop().destroy()
        assertTrue(Ui.texts(open()).contains("12 months"))
    }

    /** Job 68: the terms link opens the page in the app; its back button returns to the paywall. */
    @Test
    fun termsOpenInAppWebPage() {
        val info = paywall.findViewById<TextView>(R.id.payWallServiceInfo)
        // The service info text holds clickable spans. The first one is clicked directly on the
        // text view instead of through a touch.
        val links = (info.text as Spanned).getSpans(0, info.text.length, ClickableSpan::class.java)
        links.first().onClick(info)
        Ui.settle()

        // The terms page opens as a WebViewFragment inside the paywall's own fragment manager.
        val page = paywall.supportFragmentManager.findFragmentByTag(WebViewFragment.tag)!!
        assertTrue(Ui.texts(page.requireView()).contains("Terms of use"))
        val webView = page.requireView().findViewById<android.webkit.WebView>(com.welvivex.web.ui.R.id.webView)
        // The web view's shadow records the loaded URL, so the page's address is checked without
        // loading it.
        assertEquals("https://welvivex.example/terms", shadowOf(webView).lastLoadedUrl)

        // The page's action button removes the fragment and leaves the paywall running.
        Ui.click(page.requireView().findViewById(com.welvivex.base.presentation.R.id.actionButtonView))
        Ui.settle()
        assertTrue(paywall.supportFragmentManager.findFragmentByTag(WebViewFragment.tag) == null)
        assertFalse(paywall.isFinishing)
    }
}

/*
 * Checks the soft paywall dialog shown over a bare activity. The dialog displays its description
 * and button text; its button dismisses it and starts PayWallActivity for the dialog's placement.
 * LockedContentScreen gives the dialog a host that implements HasFragmentContainer without any app
 * screen.
 */
package com.welvivex.subscription

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.welvivex.navigation.presentation.screen.dialog.DialogScreen
import com.welvivex.navigation.presentation.view.HasFragmentContainer
import com.welvivex.subscription.api.model.PaywallPlacementModel
import com.welvivex.subscription.api.router.PayWallDialogInitialParams
import com.welvivex.subscription.api.router.PayWallInitialParams
import com.welvivex.subscription.ui.R
import com.welvivex.subscription.ui.screen.PayWallActivity
import com.welvivex.subscription.ui.screen.PayWallDialog
import com.welvivex.navigation.presentation.screen.activity.ActivityScreen
import com.welvivex.testing.TestGraph
import com.welvivex.testing.Ui
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A screen of locked content (the diet, blog and fasting screens are not in the build yet). */
class LockedContentScreen : AppCompatActivity(), HasFragmentContainer {
    /**
     * The root content view is the only container this bare activity has.
     */
    override fun getFragmentContainerId() = android.R.id.content
}

@RunWith(RobolectricTestRunner::class)
class PayWallDialogTest {

    @Before
    fun setUp() {
        TestGraph.server
        TestGraph.init()
        TestGraph.signIn()
    }

    /** Job 63: locked diet content opens the soft paywall; its button opens the diet paywall. */
    @Test
    fun softPaywallLeadsToThePaywallOfItsPlacement() {
        // setup takes the activity through create, start and resume, so its fragment manager can
        // show the dialog.
        val screen = Robolectric.buildActivity(LockedContentScreen::class.java).setup().get()
        // As the Router opens a dialog screen: its params under the screen's bundle key, its tag.
        val params = PayWallDialogInitialParams(R.string.pay_wall_dialog_ration_button, R.string.pay_wall_dialog_ration_description, PaywallPlacementModel.DIET)
        PayWallDialog().apply { arguments = bundleOf(DialogScreen.BUNDLE_KEY to params) }
            .show(screen.supportFragmentManager, PayWallDialog.tag)
        // Lets the show transaction run and the dialog's views bind.
        Ui.settle()

        // The texts are searched in the latest dialog's window, not in the activity.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(Ui.texts(dialog.window!!.decorView).containsAll(listOf(
            screen.getString(R.string.pay_wall_dialog_ration_description), screen.getString(R.string.pay_wall_dialog_ration_button)
        )))
        Ui.click(dialog.findViewById(R.id.payWallDialogButton))

        // After the click the dialog is dismissed, so no fragment remains under its tag.
        assertNull(screen.supportFragmentManager.findFragmentByTag(PayWallDialog.tag))
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(PayWallActivity::class.java.name, next.component!!.className)
        // The started activity carries false-flag params with the dialog's DIET placement under
        // ActivityScreen's bundle key.
        assertEquals(PayWallInitialParams(false, PaywallPlacementModel.DIET), next.getParcelableExtra<PayWallInitialParams>(ActivityScreen.BUNDLE_KEY))
    }
}

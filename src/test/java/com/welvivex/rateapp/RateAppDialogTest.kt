/*
 * Robolectric tests open the rate-app dialog through `MainRouter` in a bare `Host` activity. They
 * check what each button does and when the app asks again. `askAndTap` schedules an ask and
 * confirms it is due. It then opens the dialog, records its texts and taps a button, and checks
 * that the dialog fragment is gone. `askedAgainAfter` moves the stored last-ask time back by a
 * number of days in the shared preferences, schedules again and reports whether an ask is due.
 * With Rate or Never the app does not ask again. With Later it asks again after more than 13 days
 * and by 15 days.
 */
package com.welvivex.rateapp

import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.welvivex.navigation.presentation.router.MainRouter
import com.welvivex.navigation.presentation.view.HasFragmentContainer
import com.welvivex.rateapp.api.RateAppDependencies
import com.welvivex.rateapp.ui.RateAppDialog
import com.welvivex.testing.TestGraph
import com.welvivex.testing.Ui
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RateAppDialogTest {

    /** A screen that asks for the rating through its Router, as the trainings home does. */
    class Host : AppCompatActivity(), HasFragmentContainer {
        override fun getFragmentContainerId() = android.R.id.content
    }

    private lateinit var host: Host
    /**
     * A getter, so each use reads `RateAppDependencies.get()` again after `TestGraph.init()`.
     */
    private val rateApp get() = RateAppDependencies.get()

    @Before
    fun setUp() {
        TestGraph.init()
        host = Robolectric.buildActivity(Host::class.java).setup().get()
    }

    /** Opens the dialog when the app would ask (an ask is scheduled and due) and taps [button]. */
    private fun askAndTap(button: Int): List<String> {
        rateApp.provideRateAppSettingsUseCase().scheduleAskRate()
        assertTrue(rateApp.provideRateAppCheckUseCase().needToAskRate())
        MainRouter().init(host).openDialog(RateAppDialog)
        Ui.settle()
        // The dialog fragment is found by the tag "RateAppDialog".
        val dialog = (host.supportFragmentManager.findFragmentByTag("RateAppDialog") as DialogFragment).dialog as AlertDialog
        // The texts are read before the tap, because the tap dismisses the dialog.
        val texts = Ui.texts(dialog.window!!.decorView)
        Ui.click(dialog.getButton(button))
        assertNull(host.supportFragmentManager.findFragmentByTag("RateAppDialog"))
        return texts
    }

    private fun askedAgainAfter(days: Long): Boolean {
        // The stored last-ask time is set back by `days`. `commit` writes synchronously, so the
        // use cases see the new value at once.
        host.getSharedPreferences("com.welvivex.app.CONFIG", Context.MODE_PRIVATE).edit()
            .putLong("ask_rate_last_timestamp", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days)).commit()
        rateApp.provideRateAppSettingsUseCase().scheduleAskRate()
        return rateApp.provideRateAppCheckUseCase().needToAskRate()
    }

    @Test
    fun job67_rateOpensTheAppsStorePageAndTheAskIsRemembered() {
        val texts = askAndTap(DialogInterface.BUTTON_POSITIVE)

        assertTrue(texts.containsAll(listOf("Do you like the app?", "Rate", "Later", "Never")))
        assertEquals(Uri.parse("market://details?id=com.welvivex.app"), shadowOf(host).nextStartedActivity.data)
        // After Rate, neither scheduling again nor moving the last ask back 15 days makes an ask
        // due.
        rateApp.provideRateAppSettingsUseCase().scheduleAskRate()
        assertFalse(rateApp.provideRateAppCheckUseCase().needToAskRate())
        assertFalse(askedAgainAfter(days = 15))
    }

    @Test
    fun laterAsksAgainAfterTwoWeeksButNeverDoesNot() {
        askAndTap(DialogInterface.BUTTON_NEGATIVE)
        // After Later, 13 days is too early and 15 days is enough.
        assertFalse(askedAgainAfter(days = 13))
        assertTrue(askedAgainAfter(days = 15))

        // After Never, even 15 days brings no new ask.
        askAndTap(DialogInterface.BUTTON_NEUTRAL)
        assertFalse(askedAgainAfter(days = 15))
    }
}

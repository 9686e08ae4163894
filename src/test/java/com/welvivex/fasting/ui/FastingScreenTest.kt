/*
 * Robolectric screen tests of the fasting clock, rhythm picker and history, run on a
 * w411dp-h2000dp configuration. setUp signs in and adds a Premium purchase that ends 30 days from
 * now to the user's stub subscription state before any screen starts. Tests that need a fast
 * already going on start it through the use case before opening the screen, then wait for the main
 * button's label, which shows the clock's mode. Helpers open the clock with "diet" params, reach
 * the rhythm picker through the scheme button, and find list rows among the attached RecyclerView
 * children.
 */
package com.welvivex.fasting.ui

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welvivex.fasting.api.FastingDependencies
import com.welvivex.fasting.ui.model.FastingInitialParams
import com.welvivex.fasting.ui.screen.FastingActivity
import com.welvivex.fasting.ui.screen.history.HistoryActivity
import com.welvivex.fasting.ui.screen.schemes.RhythmActivity
import com.welvivex.stubserver.SubscriptionFeature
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Jobs 32 to 36: the fasting clock opened as the diet tab opens it, a fast started from it, the
 * fast going on, its result leading to the diet, the rhythm picker and the history.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class FastingScreenTest {

    /**
     * A getter, so dependencies are looked up after setUp has run TestGraph.init.
     */
    private val fasting get() = FastingDependencies.get()

    @Before
    fun setUp() {
        TestGraph.server
        TestGraph.init()
        val user = TestGraph.signIn()
        SubscriptionFeature.state(user).purchases +=
            SubscriptionFeature.Purchase("Premium", "A month", Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30)), null)
    }

    @Test
    fun job32_aFastIsPlannedOnTheClockAndStarted() {
        val activity = Ui.start<FastingActivity>(FastingActivity, FastingInitialParams("diet"))
        // The arc starts at the time of day snapped to 5 minutes: just ahead of now it plans the fast.
        Ui.waitFor { Ui.texts(activity).any { it == "Start fasting" || it == "Plan fasting" } }
        // The scheme button shows a non-empty label, the active scheme, once the clock has loaded.
        assertTrue(activity.findViewById<TextView>(R.id.fastingSchemeButton).text.isNotEmpty())

        // The same button starts and finishes a fast; its label switches from start or plan to
        // finish or cancel.
        Ui.click(activity.findViewById(R.id.fastingStartFastingButton))

        Ui.waitFor { Ui.texts(activity).any { it == "Finish fasting" || it == "Cancel fasting" } }
        assertTrue(fasting.provideActiveFastingGetUseCase().hasActiveFasting().blockingGet())
    }

    @Test
    fun job33_theFastGoingOnIsFinishedAndItsResultShown() {
        val now = System.currentTimeMillis()
        // Started 2 h ago and planned 14 h ahead, a 16-hour fast already under way, so the clock
        // opens on "Finish fasting".
        fasting.provideActiveFastingSetUseCase()
            .startFasting(now - TimeUnit.HOURS.toMillis(2), now + TimeUnit.HOURS.toMillis(14)).blockingAwait()
        val activity = Ui.start<FastingActivity>(FastingActivity, FastingInitialParams("diet"))
        Ui.waitFor { Ui.texts(activity).contains("Finish fasting") }

        Ui.click(activity.findViewById(R.id.fastingStartFastingButton))

        Ui.waitFor { Ui.texts(activity).contains("Go to the diet") }
        // Finishing replaces the clock controls with the result view.
        assertFalse(Ui.texts(activity).contains("Finish fasting"))

        // shared to stories with its background video
        val instagram = ComponentName("com.instagram.android", "com.instagram.android.Share")
        shadowOf(activity.packageManager).addActivityIfNotPresent(instagram)
        shadowOf(activity.packageManager).addIntentFilterForActivity(instagram, IntentFilter("com.instagram.share.ADD_TO_STORY").apply { addDataType("video/*") })
        Ui.click(activity.findViewById(R.id.historyResultStoryButton))
        var story: Intent? = null
        // Polls until an activity is started for result, keeping its intent in story.
        Ui.waitFor { shadowOf(activity).nextStartedActivityForResult?.intent?.also { story = it } != null }
        // The intent's data URI is the failure message, so a wrong type or extension shows what
        // was sent.
        assertTrue(story!!.data.toString(), story!!.type == "video/mp4" && story!!.data.toString().endsWith(".mp4"))
    }

    @Test
    fun job34_theResultOfAFastLeadsToTheDietAndOpensTheEatingWindow() {
        val now = System.currentTimeMillis()
        fasting.provideActiveFastingSetUseCase()
            .startFasting(now - TimeUnit.HOURS.toMillis(16), now).blockingAwait()
        val activity = Ui.start<FastingActivity>(FastingActivity, FastingInitialParams("diet"))
        Ui.waitFor { Ui.texts(activity).contains("Finish fasting") }
        Ui.click(activity.findViewById(R.id.fastingStartFastingButton))
        Ui.waitFor { Ui.texts(activity).contains("Go to the diet") }

        Ui.click(activity.findViewById(R.id.fastingResultGoToButton))

        // Going to the diet starts eating, so the active fasting record gets a
        // startEatingTimestamp.
        Ui.waitFor { fasting.provideActiveFastingGetUseCase().getActiveFasting().blockingGet().startEatingTimestamp != null }
        assertFalse(Ui.texts(activity).contains("Go to the diet"))
    }

    private fun fastingScreen() = Ui.start<FastingActivity>(FastingActivity, FastingInitialParams("diet"))

    /** The rhythm picker opened from the clock's scheme button. */
    private fun openRhythms(): RhythmActivity {
        val clock = fastingScreen()
        Ui.waitFor { activityShows(clock, R.id.fastingSchemeButton) }
        Ui.click(clock.findViewById(R.id.fastingSchemeButton))
        // Waits for the "18:6" row, so the rhythm list has loaded before the caller picks from it.
        return Ui.startNext<RhythmActivity>(clock).also { rhythms -> Ui.waitFor { Ui.texts(rhythms).contains("18:6") } }
    }

    /**
     * False both when the view is not found and when it is not shown.
     */
    private fun activityShows(activity: Activity, id: Int) = activity.findViewById<View>(id)?.isShown == true

    private fun row(activity: Activity, list: Int, text: String): View =
        activity.findViewById<RecyclerView>(list).let { rows ->
            (0 until rows.childCount).map { rows.getChildAt(it) }.first { Ui.texts(it).contains(text) }
        }

    @Test
    fun job35_aRhythmIsChosenFromTheList() {
        val rhythms = openRhythms()
        Ui.click(row(rhythms, R.id.schemeRecyclerView, "18:6"))
        // Tapping a rhythm opens its details, where the change button appears.
        Ui.waitFor { activityShows(rhythms, R.id.schemeDetailsChangeButton) }

        Ui.click(rhythms.findViewById(R.id.schemeDetailsChangeButton))

        Ui.waitFor { rhythms.isFinishing }
        // The rhythm shown as "18:6" is stored with the analytics name "18_6".
        assertEquals("18_6", fasting.provideSchemeGetUseCase().getActiveScheme().blockingGet()?.analyticsName)
    }

    @Test
    fun job35_aCustomRhythmIsChosenAndTheClockOpensAgain() {
        val rhythms = openRhythms()
        // The custom rhythm is taken as the last attached row of the list.
        val custom = rhythms.findViewById<RecyclerView>(R.id.schemeRecyclerView).let { it.getChildAt(it.childCount - 1) }
        // The custom rhythm's preview animates without end: frames are held so the looper can idle.
        ShadowChoreographer.setPaused(true)
        Ui.click(custom)
        Ui.waitFor { activityShows(rhythms, R.id.schemeCustomDetailsChangeButton) }

        Ui.click(rhythms.findViewById(R.id.schemeCustomDetailsChangeButton))

        Ui.waitFor { fasting.provideSchemeGetUseCase().getActiveScheme().blockingGet()?.isCustom == true }
        // After the custom rhythm is chosen, the picker starts FastingActivity.
        assertEquals(FastingActivity::class.java.name, shadowOf(rhythms).nextStartedActivity.component!!.className)
    }

    @Test
    fun theRhythmCannotBeChangedWhileAFastIsGoingOn() {
        val now = System.currentTimeMillis()
        // With a fast going on, the details show a description and the change button stays
        // disabled.
        fasting.provideActiveFastingSetUseCase().startFasting(now, now + TimeUnit.HOURS.toMillis(16)).blockingAwait()
        val rhythms = Ui.start<RhythmActivity>(RhythmActivity)
        Ui.waitFor { Ui.texts(rhythms).contains("18:6") }
        Ui.click(row(rhythms, R.id.schemeRecyclerView, "18:6"))
        Ui.waitFor { activityShows(rhythms, R.id.schemeDetailsChangeDescriptionTextView) }
        assertFalse(rhythms.findViewById<View>(R.id.schemeDetailsChangeButton).isEnabled)
    }

    @Test
    fun job36_aFinishedFastIsListedInTheHistory() {
        val now = System.currentTimeMillis()
        fasting.provideActiveFastingSetUseCase()
            .startFasting(now - TimeUnit.HOURS.toMillis(15), now + TimeUnit.HOURS.toMillis(1)).blockingAwait()
        // The server's id of the fast arrives in the background, as after the app's own start.
        Ui.waitFor { fasting.provideActiveFastingGetUseCase().getActiveFasting().blockingGet().id != null }
        val clock = fastingScreen()
        Ui.waitFor { Ui.texts(clock).contains("Finish fasting") }
        Ui.click(clock.findViewById(R.id.fastingStartFastingButton))
        Ui.waitFor { Ui.texts(clock).contains("Go to the diet") }
        // The finish is sent to the server in the background.
        Ui.waitFor { fasting.provideHistoryGetUseCase().getFastingHistory().blockingGet().isNotEmpty() }

        val history = Ui.start<HistoryActivity>(HistoryActivity)
        val list = history.findViewById<RecyclerView>(R.id.historyRecyclerView)
        // The single finished fast gives one history row.
        Ui.waitFor { list.childCount == 1 }
    }
}

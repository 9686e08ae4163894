/*
 * Robolectric tests that drive the exclude-exercise screen through its visible texts and then read
 * back what the use cases stored. setUp initializes the test graph, signs in, starts the container
 * activity and waits until "Squat" is listed, so the exercise list has loaded before any tap. The
 * tests tap through the local tap helper, which finds a shown TextView by its exact text and
 * climbs to a clickable ancestor. A save is confirmed by waiting for the activity to finish before
 * storage is queried.
 */
package com.welvivex.excludeexercise.ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.welvivex.excludeexercise.api.ExcludeExerciseDependencies
import com.welvivex.excludeexercise.ui.container.ExcludeExerciseContainerActivity
import com.welvivex.testing.TestGraph
import com.welvivex.testing.Ui
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ExcludeExerciseScreenTest {

    /**
     * A getter rather than a stored value, so each use calls ExcludeExerciseDependencies.get()
     * after setUp has run TestGraph.init.
     */
    private val exclude get() = ExcludeExerciseDependencies.get()
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        TestGraph.init()
        TestGraph.signIn()
        activity = Ui.start<ExcludeExerciseContainerActivity>(ExcludeExerciseContainerActivity)
        Ui.waitFor { "Squat" in Ui.texts(activity) }
    }

    @Test
    fun anExerciseTickedInTheListIsExcludedOnSave() {
        tap("Squat")
        tap("Save")

        Ui.waitFor { activity.isFinishing }
        val stored = exclude.provideExcludeByExerciseGetUseCase().getExcludeByExercise().blockingGet()
        // Only ticked exercises, gathered across every group, are compared, so Squat must be the
        // single selected title; any other preselected exercise would fail this.
        assertEquals(listOf("Squat"), stored.flatMap { it.exercises }.filter { it.selected }.map { it.title })
    }

    @Test
    fun aMedicalIndicationPickedInItsTabIsSavedWithTheExercisesItRulesOut() {
        tap("Medical")
        Ui.waitFor { "Knee problems" in Ui.texts(activity) }
        // The indication row shows the exercises it rules out as one newline-joined text, so the
        // whole string is matched as a single entry before the row is ticked.
        assertTrue("Lunge\nJump squat\nBurpee" in Ui.texts(activity))
        tap("Knee problems")
        tap("Save")

        Ui.waitFor { activity.isFinishing }
        val stored = exclude.provideExcludeByMedicalIndicationGetUseCase().getExcludeByMedicalIndication().blockingGet()
        // Indications are stored by id, so the row shown as "Knee problems" comes back as "knees".
        assertEquals(listOf("knees"), stored.filter { it.selected }.map { it.id })
    }

    @Test
    fun searchFiltersByGroupOrTitleAndTheWarningAndSaveFollowTheTicks() {
        val warning = activity.findViewById<View>(R.id.warningView)
        val save = activity.findViewById<View>(R.id.saveButton)
        // With `||`, both must be false: before any tick the warning is hidden and Save is
        // disabled.
        assertFalse(warning.isShown || save.isEnabled)

        Ui.type(activity.findViewById<EditText>(R.id.searchEditText), "squ")
        // "squ" matches the titles Squat and Jump squat, and their group header "Legs" is listed
        // above them even though the header itself does not match.
        assertEquals(listOf("Legs", "Squat", "Jump squat"), listTexts())
        Ui.type(activity.findViewById<EditText>(R.id.searchEditText), "core")
        // "core" matches the group Core, so all its exercises are listed, including Plank, Crunch
        // and Burpee, whose titles do not contain the query.
        assertEquals(listOf("Core", "Plank", "Crunch", "Burpee"), listTexts())

        tap("Plank")
        assertTrue(warning.isShown && save.isEnabled)
        // Unticking the same exercise brings back the first state, so the warning and Save follow
        // the current ticks rather than whether anything was touched.
        tap("Plank")
        assertFalse(warning.isShown || save.isEnabled)

        tap("Info")
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The info dialog closes through its own close button, found inside the dialog's view.
        Ui.click(dialog.findViewById(R.id.infoCloseButtonView))
        assertFalse(dialog.isShowing)
    }

    private fun listTexts(): List<String> = Ui.texts(activity.findViewById<View>(R.id.recyclerView))

    /** Taps the view the user sees [text] on (the row, tab or button that takes the tap). */
    private fun tap(text: String) {
        // Depth-first search from the given view: hidden views and their subtrees are skipped, and
        // the first TextView whose text equals text exactly wins.
        fun find(view: View): View? = when {
            !view.isShown -> null
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var view = find(activity.window.decorView) ?: error("\"$text\" is not shown")
        // A label inside a row, tab or button is usually not clickable itself, so the loop climbs
        // parents until it reaches the view that takes the click.
        while (!view.isClickable) view = view.parent as View
        Ui.click(view)
    }
}

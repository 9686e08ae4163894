/*
 * Robolectric tests of the inventory screen: one test unticks an item and saves it, the other
 * starts signed out to reach the error state, then signs in and retries. setUp only initializes
 * the graph; each test chooses whether to sign in before starting the activity, because the first
 * load depends on it. The row helper finds a row among the RecyclerView's attached children by its
 * text, and clicks go to the whole row.
 */
package com.welvivex.excludeinventory.ui

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import com.welvivex.excludeinventory.api.ExcludeInventoryDependencies
import com.welvivex.excludeinventory.ui.container.ExcludeInventoryContainerActivity
import com.welvivex.testing.TestGraph
import com.welvivex.testing.Ui
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExcludeInventoryScreenTest {

    @Before
    fun setUp() {
        TestGraph.init()
    }

    @Test
    fun equipmentTheUserLacksIsUntickedAndSaved() {
        TestGraph.signIn()
        val activity = Ui.start<ExcludeInventoryContainerActivity>(ExcludeInventoryContainerActivity)
        Ui.waitFor { "Dumbbells" in Ui.texts(activity) }
        val save = activity.findViewById<Button>(R.id.excludeInventorySaveButton)
        // Save starts disabled while nothing differs from the loaded list.
        assertFalse(save.isEnabled)

        val dumbbells = row(activity, "Dumbbells")
        Ui.click(dumbbells)
        // Clicking the row, not the checkbox itself, toggles the row's checkbox.
        assertFalse(dumbbells.findViewById<CheckBox>(R.id.inventoryCheckBox).isChecked)
        assertTrue(save.isEnabled)
        Ui.click(save)

        Ui.waitFor { activity.isFinishing }
        val stored = ExcludeInventoryDependencies.get().provideExcludeInventoryGetUseCase().getInventory().blockingGet()
        assertEquals(listOf("Dumbbells"), stored.filterNot { it.checked }.map { it.name })
    }

    @Test
    fun aFailedLoadOffersARetryAndTickingBackLeavesNothingToSave() {
        TestGraph.server // signed out: the server answers 401
        val activity = Ui.start<ExcludeInventoryContainerActivity>(ExcludeInventoryContainerActivity)
        Ui.waitFor { "Something went wrong" in Ui.texts(activity) }

        // Signing in before the retry lets the second load succeed; the state view's action button
        // starts the load again.
        TestGraph.signIn()
        Ui.click(activity.findViewById<Button>(com.welvivex.base.presentation.R.id.stateActionButton))
        Ui.waitFor { "Mat" in Ui.texts(activity) }
        val save = activity.findViewById<Button>(R.id.excludeInventorySaveButton)
        Ui.click(row(activity, "Mat"))
        // Two clicks return Mat to its loaded state, so Save stays disabled: it is enabled by a
        // difference from the loaded list, not by any interaction.
        Ui.click(row(activity, "Mat"))
        assertFalse(save.isEnabled)
    }

    /** The list row that shows [name]. */
    private fun row(activity: Activity, name: String): View {
        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.excludeInventoryRecyclerView)
        // Only children attached to the RecyclerView are searched, so the row must be laid out;
        // first throws NoSuchElementException when no row shows name.
        return (0 until list.childCount).map { list.getChildAt(it) }.first { name in Ui.texts(it) }
    }
}

/*
 * Round-trips the inventory use cases for a signed-in user: every item starts checked, the set use
 * case unchecks Dumbbells only, and a fresh read returns exactly that item unchecked.
 */
package com.welvivex.excludeinventory

import com.welvivex.excludeinventory.api.ExcludeInventoryDependencies
import com.welvivex.testing.TestGraph
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExcludeInventoryTest {

    @Test
    fun equipmentTheUserLacksIsSavedAndReadBack() {
        TestGraph.init()
        TestGraph.signIn()
        val inventory = ExcludeInventoryDependencies.get()
        val items = inventory.provideExcludeInventoryGetUseCase().getInventory().blockingGet()
        // Starting with every item checked means the unchecked list read later can only come from
        // this update.
        assertTrue(items.all { it.checked })

        inventory.provideExcludeInventorySetUseCase()
            .updateInventory(items.map { it.copy(checked = it.name != "Dumbbells") })
            .blockingAwait()

        val lacking = inventory.provideExcludeInventoryGetUseCase().getInventory().blockingGet().filterNot { it.checked }
        assertEquals(listOf("Dumbbells"), lacking.map { it.name })
    }
}

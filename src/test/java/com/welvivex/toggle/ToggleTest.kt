/*
 * Checks that the toggle use case reads each toggle's value from the shared preferences where it
 * is stored. It falls back to OFF both for a stored value it does not know and for a toggle with
 * nothing stored.
 */
package com.welvivex.toggle

import com.welvivex.testing.TestGraph
import com.welvivex.testing.TestGraph.provide
import com.welvivex.toggle.api.ToggleDependencies
import com.welvivex.toggle.api.model.ToggleName
import com.welvivex.toggle.api.model.ToggleValue
import com.welvivex.toggle.bl.ToggleBlComponent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ToggleTest {

    @Test
    fun toggleReadsAsStoredAndOffOtherwise() {
        // The values are written with commit, which is synchronous, so they are in place before
        // the use case is first asked.
        TestGraph.init().getSharedPreferences("com.welvivex.app.TOGGLES", 0).edit()
            .putString(ToggleName.FEEDBACK.name, ToggleValue.CHAT.name)
            .putString(ToggleName.MUBERT.name, "SOMETHING_NEW")
            .commit()
        ToggleDependencies.provide { ToggleBlComponent.build() }
        val toggles = ToggleDependencies.get().provideToggleGetUseCase()

        assertEquals(ToggleValue.CHAT, toggles.getToggleValue(ToggleName.FEEDBACK).blockingGet())
        assertEquals(ToggleValue.OFF, toggles.getToggleValue(ToggleName.MUBERT).blockingGet())
        assertEquals(ToggleValue.OFF, toggles.getToggleValue(ToggleName.SHOW_MARATHON_TAB).blockingGet())
    }
}

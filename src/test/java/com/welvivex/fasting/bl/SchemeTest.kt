/*
 * Checks the scheme use cases: the active scheme is 16 hours by default, choosing the longest
 * listed scheme makes it active and sends it to subscribers of subscribeToActiveScheme, and a
 * custom scheme of 600 minutes is stored with isCustom set and the localized custom title.
 */
package com.welvivex.fasting.bl

import com.welvivex.fasting.api.FastingDependencies
import com.welvivex.testing.TestGraph
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SchemeTest {

    private lateinit var fasting: FastingDependencies

    @Before
    fun setUp() {
        TestGraph.server
        TestGraph.init()
        TestGraph.signIn()
        fasting = FastingDependencies.get()
    }

    @Test
    fun theSixteenHourProgramIsActiveUntilAnotherRhythmIsChosen() {
        val get = fasting.provideSchemeGetUseCase()
        // The test observer is subscribed before any change, so it records the first value and
        // then each update.
        val changes = get.subscribeToActiveScheme().test()
        changes.awaitCount(1).assertValueAt(0) { it.fastingMinutes == TimeUnit.HOURS.toMinutes(16) }
        assertEquals(TimeUnit.HOURS.toMinutes(16), get.getActiveScheme().blockingGet()!!.fastingMinutes)

        // Picks the scheme with the most fasting minutes; the `!!` fails if the list is empty.
        val longer = get.getSchemes().blockingGet().maxByOrNull { it.fastingMinutes }!!
        fasting.provideSchemeSetUseCase().updateScheme(longer).blockingAwait()
        assertEquals(longer.analyticsName, get.getActiveScheme().blockingGet()!!.analyticsName)
        // A second value shows the update reached the existing subscriber, not only later reads.
        changes.awaitCount(2).assertValueAt(1) { it.analyticsName == longer.analyticsName }

        fasting.provideSchemeSetUseCase().updateToCustomScheme(600).blockingAwait()
        val custom = get.getActiveScheme().blockingGet()!!
        // 600 minutes is a 10-hour custom fast.
        assertEquals(600L, custom.fastingMinutes)
        assertEquals(true, custom.isCustom)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.custom_scheme_title), custom.title)
    }
}

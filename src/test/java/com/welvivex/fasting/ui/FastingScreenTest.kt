package com.welvivex.fasting.ui

import android.widget.TextView
import com.welvivex.fasting.api.FastingDependencies
import com.welvivex.fasting.ui.model.FastingInitialParams
import com.welvivex.fasting.ui.screen.FastingActivity
import com.welvivex.stubserver.SubscriptionFeature
import com.welvivex.testing.TestGraph
import com.welvivex.testing.Ui
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Jobs 32 to 34: the fasting clock opened as the diet tab opens it, a fast started from it, the
 * fast going on, and its result leading to the diet.
 */
@RunWith(RobolectricTestRunner::class)
class FastingScreenTest {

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
        assertTrue(activity.findViewById<TextView>(R.id.fastingSchemeButton).text.isNotEmpty())

        Ui.click(activity.findViewById(R.id.fastingStartFastingButton))

        Ui.waitFor { Ui.texts(activity).any { it == "Finish fasting" || it == "Cancel fasting" } }
        assertTrue(fasting.provideActiveFastingGetUseCase().hasActiveFasting().blockingGet())
    }

    @Test
    fun job33_theFastGoingOnIsFinishedAndItsResultShown() {
        val now = System.currentTimeMillis()
        fasting.provideActiveFastingSetUseCase()
            .startFasting(now - TimeUnit.HOURS.toMillis(2), now + TimeUnit.HOURS.toMillis(14)).blockingAwait()
        val activity = Ui.start<FastingActivity>(FastingActivity, FastingInitialParams("diet"))
        Ui.waitFor { Ui.texts(activity).contains("Finish fasting") }

        Ui.click(activity.findViewById(R.id.fastingStartFastingButton))

        Ui.waitFor { Ui.texts(activity).contains("Go to the diet") }
        assertFalse(Ui.texts(activity).contains("Finish fasting"))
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

        Ui.waitFor { fasting.provideActiveFastingGetUseCase().getActiveFasting().blockingGet().startEatingTimestamp != null }
        assertFalse(Ui.texts(activity).contains("Go to the diet"))
    }
}

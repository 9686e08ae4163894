/*
 * Exercises the fit use cases without a server. The step goal is changed and reset through its
 * get, set and reset use cases. Steps are counted from a Robolectric step-counter sensor once fit
 * permissions are requested and recording has started. setUp rebuilds the test graph before each
 * test and keeps the FitDependencies it provides.
 */
package com.welvivex.fit

import android.app.Activity
import android.hardware.Sensor
import android.hardware.SensorManager
import com.welvivex.fit.api.FitDependencies
import com.welvivex.testing.TestGraph
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
class StepsTest {

    private lateinit var fit: FitDependencies

    @Before
    fun setUp() {
        TestGraph.init()
        fit = FitDependencies.get()
    }

    @Test
    fun aStepGoalIsSetAndReset() {
        val goal = fit.provideStepGoalGetUseCase()
        val default = goal.getStepGoal().blockingGet()
        // A goal that was never changed offers no reset.
        assertFalse(default.resetAvailable)

        // This takes any value from the allowed range other than the default, so the change is
        // visible. first() throws if the range holds only the default.
        val chosen = fit.provideGoalRangeGetUseCase().getGoalRange().blockingGet().first { it != default.value }
        fit.provideStepGoalSetUseCase().saveGoal(chosen).blockingAwait()
        assertEquals(chosen, goal.getStepGoal().blockingGet().value)
        // Once a goal is saved, a reset becomes available.
        assertTrue(goal.getStepGoal().blockingGet().resetAvailable)

        fit.provideStepGoalResetUseCase().reset().blockingAwait()
        // Reset brings back the whole default model, the value and the reset flag alike.
        assertEquals(default, goal.getStepGoal().blockingGet())
    }

    @Test
    fun stepsRecordedAfterConnectingGoogleFitAreReadAsTodaysTotal() {
        val sensorManager = RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java)
        // The step counter is added to the shadow SensorManager before recording starts. The
        // events below reach only listeners that are registered with it.
        val stepCounter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)
        shadowOf(sensorManager).addSensor(stepCounter)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        // Permissions are requested first, and the check confirms they count as granted in this
        // environment.
        fit.provideStepsPermissionsUseCase().requestFitPermissions(activity)
        assertTrue(fit.provideStepsPermissionsUseCase().checkReadFitPermissions(activity))
        fit.provideStepsRecordUseCase().recordSteps().blockingAwait()
        // The sensor reports a running total. With readings of 5000 and then 5120, the day's count
        // is 5120 - 5000 = 120. The first reading serves as a baseline, not as steps walked.
        listOf(5_000f, 5_120f).forEach { total ->
            shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(stepCounter).setValues(floatArrayOf(total)).build()
            )
        }

        assertEquals(120, fit.provideStepsGetUseCase().getDailyTotalStep().blockingGet().count)
    }
}

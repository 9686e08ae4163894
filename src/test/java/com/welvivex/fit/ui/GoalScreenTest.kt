/*
 * Drives the fit goal screen under Robolectric. With Google Fit already connected and steps
 * recorded, the screen shows today's count, the history and the daily goal; the goal is changed
 * through a list dialog and then reset. Without a connected account, only a connect button shows
 * until it is pressed. setUp rebuilds the graph, clears GoogleSignIn's remembered account by
 * reflection and adds a step-counter sensor. walk feeds running totals to that sensor, and pick
 * taps a dialog entry by its label.
 */
package com.welvivex.fit.ui

import android.app.Activity
import android.hardware.Sensor
import android.hardware.SensorManager
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.welvivex.fit.api.FitDependencies
import com.welvivex.fit.ui.screen.FitActivity
import com.welvivex.testing.TestGraph
import com.welvivex.testing.Ui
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
class GoalScreenTest {

    /**
     * This getter resolves each time against the current test's application.
     */
    private val sensorManager get() = RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java)
    /**
     * Each test instance has its own sensor, which setUp adds to the SensorManager.
     */
    private val stepCounter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)

    @Before
    fun setUp() {
        TestGraph.init()
        // No Google account is connected yet (the stand-in keeps it across tests).
        GoogleSignIn::class.java.getDeclaredField("lastSignedIn").apply { isAccessible = true }.set(null, null)
        shadowOf(sensorManager).addSensor(stepCounter)
    }

    @Test
    fun stepsHistoryAndDailyGoal() {
        // Google Fit was connected before (the trainings home's steps card) and counted a walk.
        val fit = FitDependencies.get()
        fit.provideStepsPermissionsUseCase().requestFitPermissions(Robolectric.setupActivity(Activity::class.java))
        fit.provideStepsRecordUseCase().recordSteps().blockingAwait()
        // Totals of 5000 and 5120 make 120 steps, the count the screen must show.
        walk(5_000f, 5_120f)

        val activity = Ui.start<FitActivity>(FitActivity)
        // The screen fills asynchronously, so the test waits for the text before asserting.
        Ui.waitFor { "120 steps today" in Ui.texts(activity) }
        // 10000 steps is the goal shown before any change.
        assertTrue(Ui.texts(activity).containsAll(listOf("10000 steps", "History", "Today", "120 steps")))

        Ui.click(activity.findViewById(R.id.goalChangeButton))
        pick("15000 steps")
        assertTrue("15000 steps" in Ui.texts(activity))

        Ui.click(activity.findViewById(R.id.goalResetButton))
        assertTrue("10000 steps" in Ui.texts(activity))
        // Once the goal is back at its default, the reset button's text is gone.
        assertFalse("Reset goal" in Ui.texts(activity))
    }

    @Test
    fun withoutGoogleFitOnlyTheConnectButtonShowsUntilConnected() {
        val activity = Ui.start<FitActivity>(FitActivity)
        assertTrue("Connect Google Fit" in Ui.texts(activity))
        assertFalse(Ui.texts(activity).any { it.endsWith("steps today") })

        Ui.click(activity.findViewById(R.id.goalConnectFitButton))

        // No sensor events were sent after connecting, so today's total is 0.
        Ui.waitFor { "0 steps today" in Ui.texts(activity) }
        assertFalse("Connect Google Fit" in Ui.texts(activity))
    }

    /**
     * Each value is a cumulative counter reading delivered to every listener of stepCounter.
     */
    private fun walk(vararg totals: Float) = totals.forEach { total ->
        shadowOf(sensorManager).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(stepCounter).setValues(floatArrayOf(total)).build()
        )
    }

    private fun pick(label: String) {
        val list: ListView = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // Items are matched by their toString(). first() fails the test if no entry has that
        // label.
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == label }
        // Building the item's view and passing its position and id triggers the dialog's item
        // listener as a tap would. settle then lets the screen update.
        list.performItemClick(list.adapter.getView(position, null, list), position, list.adapter.getItemId(position))
        Ui.settle()
    }
}

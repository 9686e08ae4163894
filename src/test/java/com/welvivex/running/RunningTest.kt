/*
 * Drives the run sheet, result and history screens inside a Robolectric Host activity, as a
 * signed-in user whose profile and marathon purchase are set in setUp. Each test opens screens
 * through MainRouter, waits with Ui.settle or Ui.waitFor, and reads visible texts or view state,
 * with shown() picking the topmost visible fragment after each step. Steps come from the shadow
 * step counter through runSteps, and distance comes from DataPoints appended to the last signed-in
 * Google account's history. Stored runs are checked in MarathonFeature's per-user state. setUp
 * runs before each test and tearDown ends the activity after it.
 */
package com.welvivex.running

import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.ComponentName
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.data.Value
import com.welvivex.marathon.api.MarathonDependencies
import com.welvivex.navigation.presentation.router.MainRouter
import com.welvivex.navigation.presentation.view.HasFragmentContainer
import com.welvivex.profile.api.ProfileDependencies
import com.welvivex.profile.api.entity.UserEntity
import com.welvivex.running.ui.R
import com.welvivex.running.ui.screen.RunningFragment
import com.welvivex.running.ui.screen.finish.RunningFinishFragment
import com.welvivex.running.ui.screen.history.RunningHistoryFragment
import com.welvivex.running.ui.screen.history.model.RunningHistoryInitialParams
import com.welvivex.running.ui.screen.model.RunningInitialParams
import com.welvivex.stubserver.MarathonFeature
import com.welvivex.stubserver.UserState
import com.welvivex.testing.TestGraph
import com.welvivex.testing.Ui
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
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

/**
 * Job 47, the marathon run: the run sheet, the result and the run history, opened through the
 * Router from a screen that holds them as the marathon page does, with the Google Fit stand-in
 * recording the phone's step counter.
 */
@RunWith(RobolectricTestRunner::class)
class RunningTest {

    /** The marathon page's activity: a fragment container that hands activity results to its fragments. */
    class Host : AppCompatActivity(), HasFragmentContainer {
        /**
         * The router places its screens in android.R.id.content, the activity's root content view.
         */
        override fun getFragmentContainerId() = android.R.id.content

        @Deprecated("Deprecated in Java")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            // Each top-level fragment gets every result, whatever its request code, so each must
            // check the code itself.
            supportFragmentManager.fragments.forEach { it.onActivityResult(requestCode, resultCode, data) }
        }
    }

    private lateinit var user: UserState
    private lateinit var screen: org.robolectric.android.controller.ActivityController<Host>
    private val host get() = screen.get()
    /**
     * A shadow step-counter sensor, added to the SensorManager in setUp; runSteps posts its
     * events.
     */
    private val stepCounter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)
    /**
     * A getter, so each use reads the shadow of the application's current SensorManager.
     */
    private val sensors get() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java))

    @Before
    fun setUp() {
        // The value is discarded: only the read matters, so the server's getter runs before
        // TestGraph.init().
        TestGraph.server
        TestGraph.init()
        user = TestGraph.signIn()
        // No Google account is connected yet (the stand-in keeps it across tests).
        GoogleSignIn::class.java.getDeclaredField("lastSignedIn").apply { isAccessible = true }.set(null, null)
        ProfileDependencies.get().provideUserSaveUseCase()
            .saveUser(UserEntity(user.id, "Ann", "ann@example.com", "", "female")).blockingAwait()
        // Marks the marathon bought now; the history test clears this map to get the 402 answer.
        MarathonFeature.state(user).bought[SPRING_RUN] = System.currentTimeMillis()
        // The sensor is registered before the activity is built below, so it is present when the
        // screens start.
        sensors.addSensor(stepCounter)
        screen = Robolectric.buildActivity(Host::class.java).setup()
    }

    /** The user leaves the marathon page: its screens end, and with them their Dagger component. */
    @After
    fun tearDown() {
        screen.pause().stop().destroy()
    }

    /** Opens the run sheet as the marathon page does, with the goal and picture of its details. */
    private fun openRun(): View {
        // blockingGet waits for the details, whose runningGoal and runningFinishImage become the
        // sheet's initial params.
        val details = MarathonDependencies.get().provideMarathonUseCase().getMarathonDetails(SPRING_RUN).blockingGet()
        MainRouter().init(host).openDialog(RunningFragment, RunningInitialParams(SPRING_RUN, details.runningGoal, details.runningFinishImage))
        Ui.settle()
        // Ui.settle lets the dialog's transaction run first; requireView throws if the fragment
        // has no view yet, and the cast fails if the tag finds no DialogFragment.
        return (host.supportFragmentManager.findFragmentByTag("RunningFragment") as DialogFragment).requireView()
    }

    /**
     * fragments lists them in the order they were added, so the last visible one is the topmost
     * screen; last throws when none is visible.
     */
    private fun shown(): Fragment = host.supportFragmentManager.fragments.last { it.isVisible }

    /**
     * Each value is a cumulative counter reading, as a step counter reports them: totals 10,000,
     * 12,000 and 14,200 give 4,200 steps since the first.
     */
    private fun runSteps(vararg totals: Float) = totals.forEach { total ->
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(stepCounter).setValues(floatArrayOf(total)).build())
    }

    /**
     * Clicks the given DialogInterface.BUTTON_ constant of the latest AlertDialog, then settles so
     * the button's handler has run.
     */
    private fun answer(button: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        Ui.settle()
    }

    @Test
    fun job47_aRunIsStartedFinishedAndShownInTheHistory() {
        var sheet = openRun()
        assertTrue(Ui.texts(sheet).contains("Goal: 3 km"))
        // Connecting Fit is what makes getLastSignedInAccount non-null below, after setUp cleared
        // it; the !! there throws otherwise.
        Ui.click(sheet.findViewById(R.id.connectFitButton))
        assertTrue(Ui.texts(sheet).contains("Run 3 km. Tap the circle to start."))

        // Tapping the progress circle starts the run, which reveals the finish button.
        Ui.click(sheet.findViewById(R.id.runningProgressView))
        assertTrue(sheet.findViewById<View>(R.id.runningFinishButton).isShown)
        // The phone counts 4,200 steps and Fit records 3 km run.
        runSteps(10_000f, 12_000f, 14_200f)
        // Appends a 3,000 m distance delta stamped now to the account's history, the value the
        // result later shows as 3 km.
        GoogleSignIn.getLastSignedInAccount(host)!!.history +=
            DataPoint(DataType.TYPE_DISTANCE_DELTA, System.currentTimeMillis(), mapOf(Field.FIELD_DISTANCE to Value(3_000f)))

        // Back on the screen, it shows the steps so far.
        screen.pause().resume()
        Ui.settle()
        // 4200 is 14,200 minus 10,000, the last counter reading minus the first.
        assertTrue(Ui.texts(sheet).contains("4200 steps"))

        // Cancel keeps the run going; Finish ends it.
        Ui.click(sheet.findViewById(R.id.runningFinishButton))
        // The negative button dismisses the confirmation and leaves the run going, so the finish
        // button is still shown.
        answer(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(sheet.findViewById<View>(R.id.runningFinishButton).isShown)
        Ui.click(sheet.findViewById(R.id.runningFinishButton))
        answer(DialogInterface.BUTTON_POSITIVE)

        Ui.waitFor { shown() is RunningFinishFragment }
        val result = Ui.texts(shown().requireView())
        // The texts are the failure message; the user's name may sit inside a longer text, while 3
        // km must be a whole text.
        assertTrue(result.toString(), result.any { "Ann" in it } && "3 km" in result)
        // single() also checks that exactly one run was stored for the marathon; its distance is
        // in metres.
        assertEquals(3_000, MarathonFeature.state(user).runs.getValue(SPRING_RUN).single().distance)

        // The marathon page's run history lists the run; its card opens the result again.
        MainRouter().init(host).open(RunningHistoryFragment, RunningHistoryInitialParams(SPRING_RUN))
        // Waits for the list's card to bind, not only for the fragment to show.
        Ui.waitFor { shown() is RunningHistoryFragment && shown().requireView().findViewById<View>(R.id.distanceTextView) != null }
        val history = shown().requireView()
        // The card shows kilometres: 3,000 m reads as 3.
        assertEquals("3", history.findViewById<android.widget.TextView>(R.id.distanceTextView).text)
        assertTrue(history.findViewById<android.widget.TextView>(R.id.startDateTextView).text.startsWith("Today"))
        // The card taking the tap is the distance text's grandparent.
        Ui.click(history.findViewById<View>(R.id.distanceTextView).parent.parent as View)
        Ui.waitFor { shown() is RunningFinishFragment }

        // A new run starts from the history: the sheet opens idle, with Fit connected.
        sheet = openRun()
        // The account connected earlier is still the last signed in, so the connect button is
        // hidden.
        assertFalse(sheet.findViewById<View>(R.id.connectFitButton).isShown)
    }

    @Test
    fun theResultIsSharedToStoriesWithTheStickerOverTheBlurredMarathonPicture() {
        // Instagram is installed.
        shadowOf(host.packageManager).addActivityIfNotPresent(ComponentName(INSTAGRAM, "$INSTAGRAM.Share"))
        shadowOf(host.packageManager).addIntentFilterForActivity(
            ComponentName(INSTAGRAM, "$INSTAGRAM.Share"), IntentFilter("com.instagram.share.ADD_TO_STORY").apply { addDataType("image/*") })
        var sheet = openRun()
        Ui.click(sheet.findViewById(R.id.connectFitButton))
        Ui.click(sheet.findViewById(R.id.runningProgressView))
        GoogleSignIn.getLastSignedInAccount(host)!!.history +=
            DataPoint(DataType.TYPE_DISTANCE_DELTA, System.currentTimeMillis(), mapOf(Field.FIELD_DISTANCE to Value(3_200f)))
        Ui.click(sheet.findViewById(R.id.runningFinishButton))
        answer(DialogInterface.BUTTON_POSITIVE)
        Ui.waitFor { shown() is RunningFinishFragment }

        Ui.click(shown().requireView().findViewById(R.id.storyShareButton))

        var story: Intent? = null
        // nextStartedActivityForResult takes the intent off the shadow's queue, so it is kept in
        // story the moment it is found.
        Ui.waitFor { shadowOf(host).nextStartedActivityForResult?.intent?.also { story = it } != null }
        assertEquals("com.instagram.share.ADD_TO_STORY", story!!.action)
        assertEquals("image/png", story!!.type)
        val sticker = story!!.getParcelableExtra<android.net.Uri>("interactive_asset_uri")!!
        // Both the sticker and the background image are content URIs of the app's own provider
        // authority.
        assertEquals(listOf("com.welvivex.app.provider", "com.welvivex.app.provider"), listOf(sticker.authority, story!!.data!!.authority))
    }

    @Test
    fun theHistoryShowsNoRunsYetOrTheErrorWithTryAgain() {
        // With no runs stored, the history shows its empty state.
        MainRouter().init(host).open(RunningHistoryFragment, RunningHistoryInitialParams(SPRING_RUN))
        Ui.waitFor { host.findViewById<View>(R.id.emptyStateView)?.isShown == true }
        assertTrue(Ui.texts(host).contains("No runs yet"))

        // A marathon the user does not own answers 402: the list says so and offers another try.
        MarathonFeature.state(user).bought.clear()
        // The screen is opened again so it loads with the purchase gone.
        MainRouter().init(host).open(RunningHistoryFragment, RunningHistoryInitialParams(SPRING_RUN))
        Ui.waitFor { Ui.texts(host).contains("Something went wrong") }
        assertTrue(Ui.texts(host).contains("Try again"))
    }

    private companion object {
        /**
         * The marathon id used for the purchase, the details and the stored runs.
         */
        const val SPRING_RUN = "spring-run"
        const val INSTAGRAM = "com.instagram.android"
    }
}

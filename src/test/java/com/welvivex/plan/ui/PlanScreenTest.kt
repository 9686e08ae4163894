/*
 * Drives the plan tab on screen. A bare host activity receives the fragment through MainRouter,
 * and the Ui helpers wait for text, tap views and follow started activities. Each test signs in a
 * fresh user, then sets up state before the tab opens: a finished training, a gym answer or a
 * blanked session token. The assertions then read the screen's texts or the next activity
 * Robolectric recorded. The tall qualifier on the class gives the screen room to lay out more
 * rows.
 */
package com.welvivex.plan.ui

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.welvivex.base.presentation.calendar.CalendarView
import com.welvivex.gym.ui.screen.GymTrainingActivity
import com.welvivex.history.ui.HistoryActivity
import com.welvivex.navigation.presentation.router.MainRouter
import com.welvivex.navigation.presentation.screen.ScreenAction
import com.welvivex.navigation.presentation.view.HasFragmentContainer
import com.welvivex.plan.ui.screen.PlanFragment
import com.welvivex.session.api.SessionDependencies
import com.welvivex.stubserver.ChatFeature
import com.welvivex.stubserver.UserState
import com.welvivex.testing.TestGraph
import com.welvivex.testing.Ui
import com.welvivex.training.api.TrainingDependencies
import com.welvivex.training.ui.screen.program.HomeTrainingTrainingProgramActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 9: the trainings tab, opened through the Router in the tabs' activity as the app does. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class PlanScreenTest {

    /**
     * Host only tells the router to use the activity's content view as the fragment container.
     */
    class Host : AppCompatActivity(), HasFragmentContainer {
        override fun getFragmentContainerId() = android.R.id.content
    }

    private lateinit var user: UserState
    /**
     * token is read from the user each time it is used, so it can restore the session after the
     * test blanks it.
     */
    private val token get() = user.token

    @Before
    fun setUp() {
        TestGraph.server
        TestGraph.init()
        user = TestGraph.signIn()
        // Sets the static lastSignedIn field of GoogleSignIn to null through reflection, so a
        // value left by one test does not carry into the next.
        GoogleSignIn::class.java.getDeclaredField("lastSignedIn").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Builds and resumes the host, opens the tab through the router and lets pending work settle
     * before the host is returned.
     */
    private fun open(): Host = Robolectric.buildActivity(Host::class.java).setup().get().also {
        MainRouter().init(it).open(PlanFragment)
        Ui.settle()
    }

    @Test
    fun job9_theTabShowsTheWeekTheNextAndLastTrainingTheProgressAndTheWidgets() {
        val training = TrainingDependencies.get()
        training.provideContentGetUseCase().getDataInfo("home-start-1", false).blockingGet()
        training.provideProgramGetUseCase().initializeTraining("home-start-1", emptyList(), "Wake up").blockingAwait()
        training.provideTrainingGetUseCase().startTraining("home-start-1").blockingAwait()
        training.provideFinishTrainingUseCase().finish("home-start-1", 3, 4, 300_000).blockingAwait()

        val host = open()
        // The last-training section depends on the finished training, so the test waits for it
        // before checking the other texts.
        Ui.waitFor { "Last training" in Ui.texts(host) }
        assertTrue(Ui.texts(host).containsAll(listOf("Trainings", "Wake up", "Home start", "Cardio this week", "Connect Google Fit")))
        // The week calendar has one child view per day.
        assertEquals(7, host.findViewById<CalendarView>(R.id.planCalendarView).childCount)

        // Today's training, done: its card opens the home training's program.
        Ui.click(host.findViewById<RecyclerView>(R.id.planRecyclerView).let { it.getChildAt(it.childCount - 1) })
        // nextStartedActivity also removes the recorded intent, so later checks see only
        // activities started after this one.
        assertEquals(HomeTrainingTrainingProgramActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        Ui.click(host.findViewById<RecyclerView>(R.id.planHistoryRecyclerView).getChildAt(0))
        // The history screen starts later, so the test peeks until it is recorded and then takes
        // it off the queue, leaving the queue empty for the title click below.
        Ui.waitFor { shadowOf(host).peekNextStartedActivity()?.component?.className == HistoryActivity::class.java.name }
        shadowOf(host).nextStartedActivity

        // The section's title opens the list of every training done.
        Ui.click(host.findViewById(R.id.planLastTrainingTitleView))
        // Waits until any activity is recorded, then starts it as the history screen.
        Ui.waitFor { shadowOf(host).peekNextStartedActivity() != null }
        val history = Ui.startNext<HistoryActivity>(host)
        Ui.waitFor { Ui.texts(history).containsAll(listOf("Trainings", "Minutes", "Wake up")) }
    }

    @Test
    fun theGymAnswerGivesAGymTrainingThatOpensTheGymWorkout() {
        ChatFeature.state(user, ChatFeature.PROFILING).answers["place"] = ChatFeature.Answer("gym", "In a gym", null)
        val host = open()
        Ui.waitFor { Ui.texts(host).containsAll(listOf("Machines: upper body", "Gym start")) }

        // As in the first test, the list's last child is taken as today's training card; with the
        // gym answer it must open the gym workout.
        Ui.click(host.findViewById<RecyclerView>(R.id.planRecyclerView).let { it.getChildAt(it.childCount - 1) })
        assertEquals(GymTrainingActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }

    @Test
    fun aShownPlanHasALaterTabAskForARatingUntilNever() {
        val host = open()
        Ui.waitFor { "Wake up" in Ui.texts(host) }
        // Returns the dialog of the fragment tagged RateAppDialog, or null when no such fragment
        // is attached after reopening.
        fun reopen(): AlertDialog? { // as a tab does: the shown one is closed, then a new one opened
            host.supportFragmentManager.popBackStackImmediate()
            Ui.settle()
            MainRouter().init(host).open(PlanFragment, null, ScreenAction.ClearTop)
            Ui.settle()
            return (host.supportFragmentManager.findFragmentByTag("RateAppDialog") as DialogFragment?)?.dialog as AlertDialog?
        }
        // The first showing asks for nothing; the rating dialog comes only on a later opening of
        // the tab.
        assertNull(host.supportFragmentManager.findFragmentByTag("RateAppDialog"))
        // After the neutral button is tapped, the next reopening finds no dialog at all.
        Ui.click(reopen()!!.getButton(DialogInterface.BUTTON_NEUTRAL))
        assertNull(reopen())
    }

    @Test
    fun aFailedLoadOffersARetry() {
        val session = SessionDependencies.get().provideSessionSaveUseCase()
        // An empty token makes the load fail, so the state view shows its retry button.
        session.saveToken("")
        val host = open()
        Ui.waitFor { "Try again" in Ui.texts(host) }

        // The real token is restored before the retry button is tapped, so the second load
        // succeeds and shows the plan.
        session.saveToken(token)
        Ui.click(host.findViewById<View>(R.id.planStateView).findViewById(R.id.stateActionButton))
        Ui.waitFor { "Wake up" in Ui.texts(host) }
    }
}

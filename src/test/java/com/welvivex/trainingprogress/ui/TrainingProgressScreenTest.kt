/*
 * Exercises the training-progress container activity against the stub server. Its progress mode
 * lists the programs, and its changing mode picks and saves another one. The result is checked on
 * the server through the signed-in user's currentPrograms map, which is read fresh on each access.
 * Failures are forced by saving an empty session token and undone by saving the user's token back
 * before pressing a state view's action button. tap() searches the visible view tree for a
 * clickable view whose texts contain the label.
 */
package com.welvivex.trainingprogress.ui

import android.app.Activity
import android.view.View
import com.welvivex.session.api.SessionDependencies
import com.welvivex.stubserver.TrainingState
import com.welvivex.stubserver.UserState
import com.welvivex.testing.TestGraph
import com.welvivex.testing.Ui
import com.welvivex.trainingprogress.ui.models.TrainingProgressContainerInitialParams
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 21: the programs' progress line, and changing the program the user follows. */
@RunWith(RobolectricTestRunner::class)
class TrainingProgressScreenTest {

    private lateinit var user: UserState
    /**
     * The getter re-reads the TrainingState part each time, so waitFor sees the saved program.
     */
    private val current get() = user.part(TrainingState.KEY) { TrainingState() }.currentPrograms

    @Before
    fun setUp() {
        TestGraph.server
        TestGraph.init()
        user = TestGraph.signIn()
    }

    @Test
    fun theProgressLineShowsThePrograms_andAnotherOneIsChosenAndSaved() {
        val activity = Ui.start<Activity>(TrainingProgressContainerActivity, TrainingProgressContainerInitialParams.Progress)
        Ui.waitFor { "Short full-body trainings at home for the first weeks" in Ui.texts(activity) }
        assertTrue(Ui.texts(activity).containsAll(listOf("Home start", "Every day", "Home", "Gym")))

        // Opens the changing pager from the progress screen; the wait covers the switch to it.
        tap(activity.window.decorView, "Change program")
        Ui.waitFor { activity.findViewById<View>(R.id.trainingProgressChangingViewPager) != null }
        val picker = activity.findViewById<View>(R.id.trainingProgressChangingViewPager)
        val save = activity.findViewById<View>(R.id.trainingProgressSaveButton)
        tap(picker, "Home start")
        // With "Home start" picked, the save button is expected to stay hidden; it is pressed only
        // after "Every day" is picked.
        assertTrue(!save.isShown)
        tap(picker, "Every day")
        Ui.click(save)

        // The save reaches the server as the home slot mapping to the every-day program id.
        Ui.waitFor { current["home"] == "home-every-day" }
    }

    @Test
    fun aFailedLoadAndAFailedSaveOfferARetry() {
        val session = SessionDependencies.get().provideSessionSaveUseCase()
        session.saveToken("")
        // Starting directly in changing mode with the token cleared makes the program list load
        // fail first.
        val activity = Ui.start<Activity>(TrainingProgressContainerActivity, TrainingProgressContainerInitialParams.Changing("settings"))
        Ui.waitFor { "Try again" in Ui.texts(activity) }
        session.saveToken(user.token)
        // The retry button is looked up inside stateView because the activity also holds a second
        // state view with the same action id.
        Ui.click(activity.findViewById<View>(R.id.stateView).findViewById(R.id.stateActionButton))
        Ui.waitFor { "Every day" in Ui.texts(activity) }

        tap(activity.window.decorView, "Every day")
        // Clearing the token again after the pick makes only the save fail; the retry on the
        // changing state view then saves it.
        session.saveToken("")
        Ui.click(activity.findViewById(R.id.trainingProgressSaveButton))
        Ui.waitFor { "Try again" in Ui.texts(activity) }
        session.saveToken(user.token)
        Ui.click(activity.findViewById<View>(R.id.trainingProgressChangingStateView).findViewById(R.id.stateActionButton))
        Ui.waitFor { current["home"] == "home-every-day" }
    }

    /** Taps the row or button under [root] that shows [text]. */
    private fun tap(root: View, text: String) {
        // Searches depth-first with children in order, skipping hidden views and their subtrees.
        // The first clickable view whose texts include the label wins, so a clickable row is
        // returned rather than its inner label.
        fun find(view: View): View? = when {
            !view.isShown -> null
            view.hasOnClickListeners() && text in Ui.texts(view) -> view
            view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // error fails the test and names the label when nothing matches.
        Ui.click(find(root) ?: error("nothing to tap shows \"$text\""))
    }
}

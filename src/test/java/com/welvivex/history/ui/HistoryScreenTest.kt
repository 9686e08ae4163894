/*
 * Drives HistoryActivity under Robolectric against the server that TestGraph sets up. The first
 * test finishes a training through the training use cases, then checks the history list, that
 * training's detail and the share chooser. The second test checks a failed load, its retry and the
 * empty state. Each test touches TestGraph.server before TestGraph.init. Signing in has to come
 * before any request that needs a session.
 */
package com.welvivex.history.ui

import android.content.Intent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welvivex.history.api.router.HistoryActivityInitialParams
import com.welvivex.history.api.router.HistoryInitialParams
import com.welvivex.session.api.SessionDependencies
import com.welvivex.testing.TestGraph
import com.welvivex.testing.Ui
import com.welvivex.training.api.TrainingDependencies
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HistoryScreenTest {

    /**
     * Only the history part of the launch params is given, with "Anna" as its argument; the
     * completed-training part is null.
     */
    private val params = HistoryActivityInitialParams(HistoryInitialParams("Anna"), null)

    @Before
    fun setUp() {
        // The server property is referenced before init, in that order; its value is not used
        // here.
        TestGraph.server
        TestGraph.init()
    }

    @Test
    fun trainingHistoryAndACompletedTraining() {
        TestGraph.signIn()
        // The history must already hold a finished training when the screen first loads.
        finishTraining("home-start-1")

        val activity = Ui.start<HistoryActivity>(HistoryActivity, params)
        Ui.waitFor { "Wake up" in Ui.texts(activity) }
        // The finish call passes a duration of 600_000 ms, which is 600_000 / 60_000 = 10 minutes,
        // shown as "10 min". Its 4 shows up as "Difficulty: 4", and the single training gives the
        // count "1".
        assertTrue(Ui.texts(activity).containsAll(listOf("Trainings", "1", "10 min", "Difficulty: 4")))

        val list = activity.findViewById<RecyclerView>(R.id.historyRecyclerView)
        // Clicks the laid-out list row whose texts include the training title; first() fails if no
        // row holds it.
        Ui.click((0 until list.childCount).map { list.getChildAt(it) }.first { "Wake up" in Ui.texts(it) })
        Ui.waitFor { "March in place" in Ui.texts(activity) }
        assertTrue(Ui.texts(activity).containsAll(listOf("Wake up", "4", "Program", "Warm-up", "Main")))

        // Clicks the first child of the action menu. The activity it starts is a chooser that
        // wraps an image/png intent.
        Ui.click(activity.findViewById<ViewGroup>(R.id.actionMenuView).getChildAt(0))
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals("image/png", share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.type)
    }

    @Test
    fun anEmptyHistoryOffersATrainingAndAFailedLoadCanBeRetried() {
        // Signed out, the history fails to load; signed in, it loads on retry, empty.
        SessionDependencies.get().provideSessionSaveUseCase().saveToken("")
        val activity = Ui.start<HistoryActivity>(HistoryActivity, params)
        Ui.waitFor { "Try again" in Ui.texts(activity) }

        TestGraph.signIn()
        Ui.click(activity.findViewById(R.id.stateActionButton))
        Ui.waitFor { "No trainings done yet" in Ui.texts(activity) }
        Ui.click(activity.findViewById(R.id.emptyStartTrainingButton))
        assertTrue(activity.isFinishing)
    }

    /**
     * Runs one training through the training use cases in order, each call blocking until it is
     * done: load the content, initialize the program titled "Wake up", start, finish, then finish
     * with the scores and 600_000 ms.
     */
    private fun finishTraining(id: String) {
        val training = TrainingDependencies.get()
        training.provideContentGetUseCase().getDataInfo(id, false).blockingGet()
        training.provideProgramGetUseCase().initializeTraining(id, emptyList(), "Wake up").blockingAwait()
        training.provideTrainingGetUseCase().startTraining(id).blockingAwait()
        training.provideFinishTrainingUseCase().finishTraining().blockingAwait()
        training.provideFinishTrainingUseCase().finish(id, 4, 5, 600_000).blockingAwait()
    }
}

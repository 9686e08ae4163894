/*
 * Checks the result screen that follows a finished home training, with the player's steps replayed
 * through the training use cases in setUp. setUp signs in and saves a local profile, so the screen
 * has a name to show. It then loads the content for ID and initializes, starts and finishes that
 * training, and each call blocks so the order holds. The test waits for the server to record the
 * finished training, rates it, checks the story share intent and closes the screen.
 */
package com.welvivex.trainingresult

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import com.welvivex.profile.api.ProfileDependencies
import com.welvivex.profile.api.entity.UserEntity
import com.welvivex.stubserver.TrainingState
import com.welvivex.testing.TestGraph
import com.welvivex.testing.Ui
import com.welvivex.training.api.TrainingDependencies
import com.welvivex.trainingresult.ui.R
import com.welvivex.trainingresult.ui.TrainingResultActivity
import com.welvivex.trainingresult.ui.model.ResultInitialParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 13: the result screen the workout player opens once a home training is finished. */
@RunWith(RobolectricTestRunner::class)
class TrainingResultTest {

    /**
     * The signed-in user's TrainingState part, where the stub server keeps finished trainings and
     * their scores.
     */
    private lateinit var training: TrainingState

    @Before
    fun setUp() {
        TestGraph.server
        TestGraph.init()
        val user = TestGraph.signIn()
        training = user.part(TrainingState.KEY) { TrainingState() }
        // The saved profile's name is what the result texts are later expected to include.
        ProfileDependencies.get().provideUserSaveUseCase()
            .saveUser(UserEntity(user.id, "Ann", "ann@example.com", "", "female")).blockingAwait()
        // The player went through the training and finished it.
        val deps = TrainingDependencies.get()
        // The steps run in this order and each one blocks: content, then initialization with the
        // title checked later, then start, then finish.
        deps.provideContentGetUseCase().getDataInfo(ID, false).blockingGet()
        deps.provideProgramGetUseCase().initializeTraining(ID, emptyList(), "Wake up").blockingAwait()
        deps.provideTrainingGetUseCase().startTraining(ID).blockingAwait()
        deps.provideFinishTrainingUseCase().finishTraining().blockingAwait()
    }

    @Test
    fun job13_aFinishedHomeTrainingIsRatedSharedToStoriesAndClosed() {
        val screen = Ui.start<TrainingResultActivity>(TrainingResultActivity, ResultInitialParams.Home(ID))
        // The finished training is sent first; the ratings appear once the server has it.
        Ui.waitFor { screen.findViewById<View>(R.id.scoreGroup).isShown }
        // Exactly one finished training must exist, and it must be for ID.
        assertEquals(ID, training.finished.single().workOutDayId)
        val texts = Ui.texts(screen)
        assertTrue(texts.toString(), "Wake up" in texts && texts.any { "Ann" in it })
        assertTrue(texts.toString(), texts.any { it.startsWith("Program: ") } && texts.any { it.endsWith(" exercises") })

        // Only the emotional score is waited on; the physical score from the earlier tap is then
        // expected to be saved already.
        Ui.click(screen.findViewById(R.id.difficulty4))
        Ui.click(screen.findViewById(R.id.emotional5))
        Ui.waitFor { training.finished.single().emotionalScore == 5 }
        assertEquals(4, training.finished.single().physicalScore)

        // Registers a package whose activity filters the story-add action for video data, so the
        // share intent can resolve.
        shadowOf(screen.packageManager).addActivityIfNotPresent(ComponentName(INSTAGRAM, "$INSTAGRAM.Share"))
        shadowOf(screen.packageManager).addIntentFilterForActivity(
            ComponentName(INSTAGRAM, "$INSTAGRAM.Share"), IntentFilter("com.instagram.share.ADD_TO_STORY").apply { addDataType("video/*") })
        Ui.click(screen.findViewById(R.id.storyShareButton))
        var story: Intent? = null
        // The intent is captured inside the wait because reading nextStartedActivityForResult
        // removes it from the queue.
        Ui.waitFor { shadowOf(screen).nextStartedActivityForResult?.intent?.also { story = it } != null }
        assertEquals("video/mp4", story!!.type)
        assertTrue(story!!.data.toString().endsWith(".mp4"))

        // The finish button is expected to close the activity at once, with no wait.
        Ui.click(screen.findViewById(R.id.resultsFinishButton))
        assertTrue(screen.isFinishing)
    }

    private companion object {
        const val ID = "home-start-1"
        const val INSTAGRAM = "com.instagram.android"
    }
}

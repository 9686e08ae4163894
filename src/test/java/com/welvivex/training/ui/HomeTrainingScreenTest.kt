/*
 * Drives the home training screens under Robolectric: the program screen, the exercise player, the
 * pause screen with its settings, and the hand-off to the paywall and result screens. Each test
 * starts from a signed-in user with a saved profile, a validated network, a fresh WorkManager
 * delegate and the download flow reset to None. Tests that download first add a purchase on the
 * stub server. Screens are started through Ui and followed with startNext, and taps go through tap
 * so that the app's repeated-tap guard never drops them. Outcomes are read from view texts, the
 * shadows' started activities and services, the use cases and the user state stored on the stub
 * server.
 */
package com.welvivex.training.ui

import android.app.Activity
import android.app.Notification
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.SystemClock
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.google.android.material.switchmaterial.SwitchMaterial
import com.welvivex.navigation.presentation.ResultCode
import com.welvivex.online.api.OnlineDependencies
import com.welvivex.profile.api.ProfileDependencies
import com.welvivex.profile.api.entity.UserEntity
import com.welvivex.stubserver.SubscriptionFeature
import com.welvivex.stubserver.TrainingState
import com.welvivex.stubserver.UserState
import com.welvivex.testing.TestGraph
import com.welvivex.testing.Ui
import com.welvivex.training.api.TrainingDependencies
import com.welvivex.training.api.model.DataProgressModel
import com.welvivex.training.api.model.ExerciseStepModel
import com.welvivex.training.api.model.MusicTypeModel
import com.welvivex.training.api.model.PlanStateModel
import com.welvivex.training.api.router.ExerciseInitialParams
import com.welvivex.training.ui.screen.exercise.ExerciseActivity
import com.welvivex.training.ui.screen.pause.PauseActivity
import com.welvivex.training.ui.screen.program.HomeTrainingInitialParams
import com.welvivex.training.ui.screen.program.HomeTrainingTrainingProgramActivity
import com.welvivex.subscription.ui.screen.PayWallActivity
import com.welvivex.trainingresult.ui.TrainingResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Jobs 10, 11, 12 and 74: a home training opened from the trainings tab, its media downloaded by
 * the download worker, the workout played, paused, set up, finished or cancelled.
 */
@RunWith(RobolectricTestRunner::class)
// A tall screen, so that the program's, the player's and the settings' lists show all their rows.
@Config(qualifiers = "w411dp-h2000dp")
class HomeTrainingScreenTest {

    private lateinit var user: UserState
    /**
     * This is a getter, so the dependencies are looked up again on each use, including after setUp
     * has run TestGraph.init.
     */
    private val training get() = TrainingDependencies.get()

    @Before
    fun setUp() {
        TestGraph.server
        val application = TestGraph.init()
        user = TestGraph.signIn()
        ProfileDependencies.get().provideUserSaveUseCase()
            .saveUser(UserEntity(user.id, "Ann", "ann@example.com", "", "female")).blockingAwait()
        // The download worker needs a validated network, which Robolectric's is not by default.
        val connectivity = application.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val configuration = Configuration.Builder().build()
        // The delegate is replaced in every setUp, so the worker started from the program screen
        // runs on this test's application.
        WorkManagerImpl.setDelegate(WorkManagerImpl(application, configuration, WorkManagerTaskExecutor(configuration.taskExecutor)))
        // The download progress lives as long as the process, as in the app: an earlier test's
        // download is forgotten.
        training.provideDataLoadFlowUseCase().setDataProgress(DataProgressModel.None)
    }

    private fun subscribe() {
        // The purchase ends thirty days from now. Without it, the download button opens the
        // paywall, as the paywall test checks.
        SubscriptionFeature.state(user).purchases +=
            SubscriptionFeature.Purchase("Premium", "A month", Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30)), null)
    }

    /**
     * Opens the program screen with this training's params and waits until its duration row and
     * its download button are both shown. On a timeout, the AssertionError lists the texts that
     * were shown and keeps the waitFor failure as its cause.
     */
    private fun openProgram(): HomeTrainingTrainingProgramActivity =
        Ui.start<HomeTrainingTrainingProgramActivity>(HomeTrainingTrainingProgramActivity, HomeTrainingInitialParams(ID, TITLE, "", "easy", PlanStateModel.AVAILABLE))
            .also { program: Activity ->
                runCatching { Ui.waitFor { Ui.texts(program).containsAll(listOf("Duration", "Download the training")) } }.onFailure { throw AssertionError("shown: " + Ui.texts(program), it) }
            }

    /**
     * The type is chosen at the call site; a wrong type fails only where the result is used as
     * that type.
     */
    private fun <T : View> Activity.view(id: Int): T = findViewById(id)

    /** A tap, after the 700 ms in which the app drops repeated taps on its buttons. */
    private fun tap(view: View) {
        // Setting the clock 1000 ms past the elapsed time puts every tap beyond the 700 ms window
        // after the one before it.
        SystemClock.setCurrentTimeMillis(SystemClock.elapsedRealtime() + 1000)
        Ui.click(view)
    }

    /** The training downloaded and set up as the program screen does, then its player. */
    private fun startWorkout(): ExerciseActivity {
        // Fetches the data info and initializes the training with no loaded files. It then starts
        // the training through the online use case, so the player opens on an active training
        // without any download.
        val files = training.provideContentGetUseCase().getDataInfo(ID, false).blockingGet()
        training.provideProgramGetUseCase().initializeTraining(ID, emptyList(), TITLE).blockingAwait()
        OnlineDependencies.get().provideUseCase().startTraining(ID).blockingAwait()
        // The server must list media for the training, even though none are loaded here.
        assertTrue(files.isNotEmpty())
        return Ui.start<ExerciseActivity>(ExerciseActivity, ExerciseInitialParams(ID, TITLE, "easy"))
            .also { exercise -> Ui.waitFor { "March in place" in Ui.texts(exercise) } }
    }

    /** Taps the panel through the title and the prepare count to the exercise, then pauses. */
    private fun pause(exercise: ExerciseActivity): PauseActivity {
        val panel = exercise.view<View>(R.id.exercisePanelView)
        tap(panel)
        tap(panel)
        // The pause button is tapped only once the wait sees it shown after the two panel taps.
        Ui.waitFor { exercise.view<View>(R.id.panelPauseButton).isShown }
        tap(exercise.view(R.id.panelPauseButton))
        // The pause screen shows the current exercise's name, which tells the test that it has
        // loaded.
        return Ui.startNext<PauseActivity>(exercise).also { pause -> Ui.waitFor { "March in place" in Ui.texts(pause) } }
    }

    /**
     * Reads the finished trainings stored for the user on the stub server, with an empty
     * TrainingState as the default.
     */
    private fun finished() = user.part(TrainingState.KEY) { TrainingState() }.finished

    @Test
    fun job10_aHomeTrainingIsOpenedDownloadedAndStarted() {
        subscribe()
        val program = openProgram()
        // Before the download, the program shows the title, the muscle groups, a Main block and
        // the download button; the failure message lists every text shown.
        assertTrue(Ui.texts(program).toString(), Ui.texts(program).containsAll(listOf(TITLE, "Muscle groups", "Legs, Core", "Main", "Download the training")))

        // The same button is tapped twice: the first tap starts the download, and the second,
        // after its label has changed, opens the player.
        tap(program.view(R.id.programStartTraining))
        Ui.waitFor(20_000) { "Start the training" in Ui.texts(program) }
        // Once the label has changed, every media file listed for the training is stored.
        assertTrue(training.provideContentLoadUseCase()
            .isDataLoaded(training.provideContentGetUseCase().getDataInfo(ID, false).blockingGet()).blockingGet())

        tap(program.view(R.id.programStartTraining))
        val exercise = Ui.startNext<ExerciseActivity>(program)
        Ui.waitFor { Ui.texts(exercise).containsAll(listOf("March in place", "Squat")) }
    }

    @Test
    fun job74_theDownloadShowsItsProgressInANotification() {
        subscribe()
        val program = openProgram()
        tap(program.view(R.id.programStartTraining))
        Ui.waitFor(20_000) { "Start the training" in Ui.texts(program) }

        val application = shadowOf(RuntimeEnvironment.getApplication())
        // Drains every service started during the download, keeping those whose intent carries a
        // notification under KEY_NOTIFICATION.
        val notifications = generateSequence { application.nextStartedService }
            .mapNotNull { it.getParcelableExtra<Notification>("KEY_NOTIFICATION") }.toList()
        assertTrue(notifications.isNotEmpty())
        // Every notification carries the training's title.
        assertTrue(notifications.all { it.extras.getString(Notification.EXTRA_TITLE) == TITLE })
        val progress = notifications.map { it.extras.getInt(Notification.EXTRA_PROGRESS) }
        assertTrue(progress.toString(), 0 in progress && 100 in progress)
    }

    @Test
    fun withoutASubscriptionTheDownloadAsksForThePaywall() {
        val program = openProgram()
        tap(program.view(R.id.programStartTraining))
        // Without a purchase, the tap starts the paywall for a result.
        assertEquals(PayWallActivity::class.java.name, shadowOf(program).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun job11_theWorkoutIsPausedContinuedAndFinishedAndTheResultSent() {
        val exercise = startWorkout()
        val pause = pause(exercise)
        // The pause screen shows what comes next; after the first exercise, that is a rest.
        assertTrue(Ui.texts(pause).containsAll(listOf("Next", "Rest")))
        tap(pause.view(R.id.pausePlayButton))
        // Play closes the pause screen, which returns the user to the player.
        assertTrue(pause.isFinishing)

        // The last exercise picked from the list; its pause finishes the training.
        val list = exercise.view<RecyclerView>(R.id.exerciseRecyclerView)
        // The list must hold all nine steps before scrolling. RecyclerView lays out only the rows
        // in view, so the last row is searched for among the children after the scroll.
        Ui.waitFor { list.adapter!!.itemCount >= 9 }
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        Ui.settle()
        // last picks the lowest laid-out row whose texts include Side stretch.
        tap((0 until list.childCount).map { list.getChildAt(it) }.last { "Side stretch" in Ui.texts(it) })
        // After the selection, the pause button is hidden until the panel has been tapped through
        // again.
        Ui.waitFor { !exercise.view<View>(R.id.panelPauseButton).isShown }
        // The taps run inside also, before startNext reads the started activity, so the pause
        // screen they open is the one returned.
        val last = Ui.startNext<PauseActivity>(exercise.also {
            tap(it.view(R.id.exercisePanelView)); tap(it.view(R.id.exercisePanelView))
            Ui.waitFor { it.view<View>(R.id.panelPauseButton).isShown }
            tap(it.view(R.id.panelPauseButton))
        })
        Ui.waitFor { last.view<TextView>(R.id.pauseTitleTextView).text == "Side stretch" }
        // Finishing from the last exercise's pause makes the player start a screen for a result.
        tap(last.view(R.id.pauseFinishTrainingButton))
        // Robolectric hands the most recently started screen first.
        val forResult = shadowOf(exercise).nextStartedActivityForResult
        // The request code must be 43, and answering it with SUCCESS lets the player go on.
        assertEquals(43, forResult.requestCode)
        shadowOf(exercise).receiveResult(forResult.intent, ResultCode.SUCCESS.key, null)

        // The player opens the result screen, which sends the finished training.
        Ui.waitFor { shadowOf(exercise).peekNextStartedActivity()?.component?.className == TrainingResultActivity::class.java.name }
        Ui.startNext<TrainingResultActivity>(exercise)
        Ui.waitFor { finished().isNotEmpty() }
        // The stub server holds exactly one finished training, for this training's ID.
        assertEquals(ID, finished().single().workOutDayId)
    }

    @Test
    fun aWorkoutDoneToItsLastExerciseOpensItsResultOnce() {
        val exercise = startWorkout()
        val change = training.provideTrainingChangeStateUseCase()
        fun steps() = training.provideTrainingGetUseCase().observeTrainingDetails().blockingFirst().details
        // The last step is selected, which marks every earlier step done, and is then marked done
        // itself.
        change.selectExercise(steps().last().step.id).blockingAwait()
        change.doneExercise(steps().last().step as ExerciseStepModel).blockingAwait()
        // One and a half seconds of looper time and real time give any repeated completion time to
        // reach the player.
        Ui.settle(1500)

        val started = generateSequence { shadowOf(exercise).nextStartedActivity }.map { it.component?.className }.toList()
        // Exactly one activity was started, the result screen, so it opens only once.
        assertEquals(listOf(TrainingResultActivity::class.java.name), started)
    }

    @Test
    fun aCancelledWorkoutIsClearedAndNotSent() {
        val exercise = startWorkout()
        val pause = pause(exercise)
        tap(pause.view(R.id.pauseFinishTrainingButton))
        // Finishing before the last exercise asks for confirmation in a dialog.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(Ui.texts(dialog.window!!.decorView).contains("Cancel the training?"))
        // button1 is the dialog's positive button; confirming it closes the pause screen, and the
        // stub server is left with no finished training.
        Ui.click(dialog.findViewById(android.R.id.button1))
        Ui.waitFor { pause.isFinishing }
        assertTrue(finished().isEmpty())
    }

    @Test
    fun job12_theTutorialVoiceAndMusicAreSetDuringTheWorkout() {
        val pause = pause(startWorkout())
        // The settings open inside the pause screen, so their texts are read from the same
        // activity.
        tap(pause.view(R.id.pauseSettingsButton))
        Ui.waitFor { "Voice volume" in Ui.texts(pause) }
        assertTrue(Ui.texts(pause).containsAll(listOf("Show the tutorial", "Music volume")))

        // Clicking the switch turns off the tutorial, which is checked below as isTutorialEnabled
        // being false.
        Ui.click(pause.view<SwitchMaterial>(R.id.settingsSwitchView))
        val list = pause.view<RecyclerView>(R.id.settingsRecyclerView)
        val voice = (0 until list.childCount).map { list.getChildAt(it) }
            .first { "Voice volume" in Ui.texts(it) }.findViewById<SeekBar>(R.id.settingsVolumeSeekBar)
        // Setting the progress is not enough on its own; the listener's onStopTrackingTouch is
        // called as at the end of a drag. The value 40 is expected to be stored as 0.4f.
        voice.progress = 40
        shadowOf(voice).onSeekBarChangeListener.onStopTrackingTouch(voice)
        Ui.settle()
        // Clicking the row that shows No music sets the music type to MUTE.
        Ui.click((0 until list.childCount).map { list.getChildAt(it) }.first { "No music" in Ui.texts(it) })

        val settings = training.provideSettingsGetUseCase().observeSettings().blockingFirst()
        assertFalse(settings.isTutorialEnabled)
        assertEquals(0.4f, settings.voiceVolume)
        assertEquals(MusicTypeModel.MUTE, settings.musicType)
    }

    @Test
    fun theMusicIsTheAppsTracksAGeneratedTrackOrNone() {
        val playlist = training.providePlaylistGetUseCase()
        val settings = training.provideSettingsGetUseCase().observeSettings().blockingFirst()
        val tracks = playlist.observePlaylist(user.id).blockingFirst()
        // With the default music setting, the playlist holds three tracks, all served from the
        // stub server's music path.
        assertEquals(3, tracks.size)
        assertTrue(tracks.all { it.url.startsWith(TestGraph.server.baseUrl + "media/music/") })

        // With GENERATIVE, the playlist holds a single track from the server's generated-track
        // path; with MUTE, it is empty.
        training.provideSettingsSetUseCase().saveSettings(settings.copy(musicType = MusicTypeModel.GENERATIVE)).blockingAwait()
        val generated = playlist.observePlaylist(user.id).blockingFirst().single()
        assertTrue(generated.url.startsWith(TestGraph.server.baseUrl + "mubert/tracks/"))

        training.provideSettingsSetUseCase().saveSettings(settings.copy(musicType = MusicTypeModel.MUTE)).blockingAwait()
        assertTrue(playlist.observePlaylist(user.id).blockingFirst().isEmpty())
    }

    private companion object {
        const val ID = "home-start-1"
        const val TITLE = "Wake up"
    }
}

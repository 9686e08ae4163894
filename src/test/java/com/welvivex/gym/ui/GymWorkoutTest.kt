/*
 * Drives the gym training screen through its control panel against the stub server, with a
 * signed-in user whose profile is saved in setUp. Tests open the screen for program ID and wait
 * until the first exercise and the panel button show. The button's label tells the training state,
 * while GymFeature's server state confirms what was stored. Some tests prepare state through the
 * use cases before opening the screen. The last test builds its own presenter with a held-back
 * subscription check to see which update's state reaches the view.
 */
package com.welvivex.gym.ui

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.welvivex.analytics.common.api.AnalyticsDependencies
import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.gym.api.GymDependencies
import com.welvivex.gym.api.model.ExerciseStepModel
import com.welvivex.gym.api.model.PrepareStepModel
import com.welvivex.gym.api.model.RestStepModel
import com.welvivex.gym.api.router.GymTrainingInitialParams
import com.welvivex.gym.ui.screen.GymTrainingActivity
import com.welvivex.gym.ui.screen.GymTrainingActivityPresenter
import com.welvivex.gym.ui.screen.GymTrainingActivityView
import com.welvivex.gym.ui.view.TrainingControlPanel
import com.welvivex.history.api.HistoryDependencies
import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.navigation.presentation.router.MainRouter
import com.welvivex.navigation.presentation.router.Router
import com.welvivex.navigation.presentation.screen.ScreenAction
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen
import com.welvivex.online.api.OnlineDependencies
import com.welvivex.profile.api.ProfileDependencies
import com.welvivex.profile.api.entity.UserEntity
import com.welvivex.stubserver.GymFeature
import com.welvivex.stubserver.SubscriptionFeature
import com.welvivex.stubserver.UserState
import com.welvivex.subscription.api.PayWallDependencies
import com.welvivex.subscription.api.SubscriptionsInfoUseCase
import com.welvivex.subscription.api.model.SubscriptionModel
import com.welvivex.subscription.ui.screen.PayWallActivity
import com.welvivex.testing.TestGraph
import com.welvivex.testing.Ui
import com.welvivex.trainingresult.ui.TrainingResultActivity
import io.reactivex.rxjava3.subjects.SingleSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Date

/** Job 14: the gym workout the trainings tab opens, driven through its control panel. */
@RunWith(RobolectricTestRunner::class)
class GymWorkoutTest {

    private lateinit var user: UserState
    /**
     * This getter reads the graph built by the current test's setUp each time.
     */
    private val gym get() = GymDependencies.get()

    @Before
    fun setUp() {
        TestGraph.server
        TestGraph.init()
        user = TestGraph.signIn()
        ProfileDependencies.get().provideUserSaveUseCase()
            .saveUser(UserEntity(user.id, "Ann", "ann@example.com", "", "female")).blockingAwait()
    }

    private fun subscribe() {
        // The purchase is valid for one more day (86,400,000 ms), so the user counts as
        // subscribed.
        SubscriptionFeature.state(user).purchases += SubscriptionFeature.Purchase("1 month", "", Date(System.currentTimeMillis() + 86_400_000), null)
    }

    /**
     * It waits for both the first exercise and the shown panel button, because the screen fills
     * asynchronously.
     */
    private fun open(): GymTrainingActivity =
        Ui.start<GymTrainingActivity>(GymTrainingActivity, GymTrainingInitialParams(ID, "Machines: upper body", false, "plan")).also { screen ->
            Ui.waitFor { "Chest press" in Ui.texts(screen) && panelButton(screen).isShown }
        }

    private fun panelButton(screen: GymTrainingActivity): TextView = screen.findViewById(R.id.controlActionButton)

    private fun steps(screen: GymTrainingActivity): RecyclerView = screen.findViewById(R.id.stepsRecyclerView)

    @Test
    fun job14_aGymWorkoutGoesSetBySetWithItsWeightRestAndStepInfo() {
        subscribe()
        val screen = open()
        // The message argument prints all texts if the check fails.
        assertTrue(Ui.texts(screen).toString(), Ui.texts(screen).containsAll(listOf("Machines: upper body", "Cable row", "Crunch", "Start")))

        Ui.click(panelButton(screen))
        // Started: the first exercise with its machine and sets; its first set leads to a rest.
        Ui.waitFor { Ui.texts(screen).containsAll(listOf("Chest press machine", "Warm-up set")) }
        // After Start, the panel offers Rest, because the first set leads into a rest.
        assertEquals("Rest", panelButton(screen).text.toString())

        // The set's hint, then the weight lifted.
        val firstSet = steps(screen).getChildAt(1)
        Ui.click(firstSet.findViewById(R.id.setButtonInfo))
        // The info dialog is the last fragment added, and its texts are read from the window's
        // decor view.
        val info = (screen.supportFragmentManager.fragments.last() as DialogFragment).dialog!!
        assertTrue(Ui.texts(info.window!!.decorView).contains("A light weight, slow and even"))
        info.dismiss()
        Ui.type(firstSet.findViewById<EditText>(R.id.setWeightEnterView), "22.5")

        // Tapping Rest completes the set: the panel turns to Next, and the server stores one done
        // set with 22.5.
        Ui.click(panelButton(screen))
        Ui.waitFor { panelButton(screen).text.toString() == "Next" }
        val done = GymFeature.state(user).progress.getValue(ID).doneSets
        assertEquals(1, done.size)
        assertEquals(22.5, GymFeature.state(user).weights.getValue(done.single()), 0.0)

        // Next ends the rest before its timer does: the second set is the current one.
        Ui.click(panelButton(screen))
        Ui.waitFor { panelButton(screen).text.toString() == "Rest" }
        // The current step is read from the use case's latest details, not from the screen.
        val current = gym.provideGymTrainingGetUseCase().observeTrainingDetails().blockingFirst().steps.first { !it.isDone }
        assertEquals(2, (current as ExerciseStepModel).position)
    }

    @Test
    fun job14_aTrainingWithEverySetDoneIsCompletedAndItsResultShown() {
        subscribe()
        val change = gym.provideGymTrainingChangeStateUseCase()
        gym.provideGymTrainingGetUseCase().getTrainingProgram(ID).blockingGet()
        // The training is started in both the gym use case and the online use case before the
        // screen opens.
        change.startTraining(ID).andThen(OnlineDependencies.get().provideUseCase().startTraining(ID)).blockingAwait()
        // This loops until no step is left undone: exercises are completed, and rests and
        // preparations are started and stopped at once. Each pass reads the details again.
        while (true) {
            when (val step = gym.provideGymTrainingGetUseCase().observeTrainingDetails().blockingFirst().steps.firstOrNull { !it.isDone }) {
                null -> break
                is ExerciseStepModel -> change.completeStep(step).blockingAwait()
                is RestStepModel -> change.startRest(step).also { change.stopRest(step) }
                is PrepareStepModel -> change.startPrepare(step).also { change.stopPrepare(step) }
            }
        }

        val screen = open()
        // With every set done, the panel offers Complete.
        Ui.waitFor { panelButton(screen).text.toString() == "Complete" }
        Ui.click(panelButton(screen))

        // Completing starts the result screen, finishes this one and stores an end time on the
        // server.
        Ui.waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        assertTrue(screen.isFinishing)
        assertTrue(GymFeature.state(user).progress.getValue(ID).end != null)
        val result = Ui.startNext<TrainingResultActivity>(screen)
        Ui.waitFor { "Program: Gym start" in Ui.texts(result) }
        assertTrue(Ui.texts(result).toString(), Ui.texts(result).containsAll(listOf("Machines: upper body", "8 exercises")))
    }

    @Test
    fun aStartedTrainingIsCancelledOnlyOnceTheUserConfirms() {
        subscribe()
        gym.provideGymTrainingGetUseCase().getTrainingProgram(ID).blockingGet()
        // Started earlier in the app: the server and the users training online know it.
        gym.provideGymTrainingChangeStateUseCase().startTraining(ID)
            .andThen(OnlineDependencies.get().provideUseCase().startTraining(ID)).blockingAwait()
        val screen = open()

        // Leaving the started training's program asks first.
        screen.onBackPressed()
        // settle lets the confirmation dialog show before its button is read.
        Ui.settle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        Ui.settle()
        // The negative button keeps the screen open and the training stored.
        assertFalse(screen.isFinishing)

        screen.onBackPressed()
        Ui.settle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Ui.waitFor { screen.isFinishing }
        // Confirming finishes the screen, and the server no longer holds progress for ID.
        assertNull(GymFeature.state(user).progress[ID])
    }

    @Test
    fun withoutASubscriptionStartOpensThePaywallAndTheTrainingStartsAfterAPurchase() {
        val screen = open()
        Ui.click(panelButton(screen))
        // Without a purchase, Start opens the paywall for a result, and nothing is stored on the
        // server.
        val paywall = shadowOf(screen).nextStartedActivityForResult
        assertEquals(PayWallActivity::class.java.name, paywall.intent.component!!.className)
        assertNull(GymFeature.state(user).progress[ID])

        // A SUCCESS result from the paywall lets the training start, which shows as progress on
        // the server.
        shadowOf(screen).receiveResult(paywall.intent, com.welvivex.navigation.presentation.ResultCode.SUCCESS.key, null)
        Ui.waitFor { GymFeature.state(user).progress[ID] != null }
    }

    @Test
    fun onlyTheLatestUpdatesStateReachesThePanel() {
        subscribe()
        val screen = open()
        // The subscription is asked once per update of the training; the test answers in turn.
        val answers = mutableListOf<SingleSubject<SubscriptionModel>>()
        // This delegates everything to the real use case except hasActiveSubscription. That method
        // returns a new subject per call and keeps it in answers, so the test decides when and in
        // which order each check completes.
        val subscriptions = object : SubscriptionsInfoUseCase by PayWallDependencies.get().provideSubscriptionsInfoUseCase() {
            override fun hasActiveSubscription() = SingleSubject.create<SubscriptionModel>().also { answers += it }
        }
        // This collects every panel title the presenter pushes to the view.
        val panel = mutableListOf<String?>()
        val presenter = GymTrainingActivityPresenter(
            AnalyticsDependencies.get().provideAnalyticsUseCase(), CoreDependencies.get().provideResourceWrapper(),
            gym.provideGymTrainingGetUseCase(), gym.provideGymTrainingChangeStateUseCase(),
            OnlineDependencies.get().provideUseCase(), HistoryDependencies.get().providePlanningUseCase(), subscriptions
        )
        // The screen shows the program already: this presenter opens no second one (it would load the training again).
        val router = object : Router by MainRouter().init(screen) {
            override fun open(screen: FragmentScreen, initialParams: InitialParams?, action: ScreenAction, onlyOneInstance: Boolean) = Unit
        }
        presenter.init(router, GymTrainingInitialParams(ID, "Machines: upper body", false, "plan"))
        presenter.onAttach(object : GymTrainingActivityView {
            override fun changeState(state: TrainingControlPanel.State) { panel += state.title }
            override fun enableControlButton(isEnabled: Boolean) = Unit
            override fun showErrorDialog(message: String, repeatAction: () -> Unit) = Unit
        })
        val change = gym.provideGymTrainingChangeStateUseCase()
        change.startTraining(ID).blockingAwait()
        // Starting the training triggers the first check.
        Ui.waitFor { answers.isNotEmpty() }
        // This counts the checks so far, to tell the later ones apart.
        val started = answers.size
        // The Rest button's work: the set done, its rest started.
        val set = gym.provideGymTrainingGetUseCase().observeTrainingDetails().blockingFirst().steps.first { !it.isDone } as ExerciseStepModel
        change.completeStep(set).blockingAwait()
        change.startRest(set.nextStep as RestStepModel)
        // Completing the set and starting its rest trigger at least one more check.
        Ui.waitFor { answers.size > started }
        Ui.settle()

        // The finished set's update is answered first, the started training's ("Rest") after it.
        answers.last().onSuccess(SubscriptionModel(true))
        answers.dropLast(1).forEach { it.onSuccess(SubscriptionModel(true)) }
        Ui.settle()
        assertEquals(listOf("Next"), panel)
    }

    private companion object {
        const val ID = "gym-start-1"
    }
}

/*
 * Tests the plan use case against the stub server for a user signed in fresh in setUp. A new user
 * gets a week of seven empty days that starts on Monday, with the first training of the home
 * program next. A gym answer written into the profiling chat state switches the program until
 * another one is chosen. A training finished today shows as completed. A day planned through the
 * history planning use case turns the next training into a rest and sets a reminder. Each test
 * sets up its state and then reads the plan with blocking calls.
 */
package com.welvivex.plan

import android.os.Looper
import com.welvivex.history.api.HistoryDependencies
import com.welvivex.history.api.model.StateModel
import com.welvivex.history.api.model.TrainingPlaningDay
import com.welvivex.plan.api.PlanDependencies
import com.welvivex.stubserver.ChatFeature
import com.welvivex.testing.TestGraph
import com.welvivex.training.api.TrainingDependencies
import com.welvivex.training.api.model.PlanStateModel
import com.welvivex.trainingprogress.api.TrainingProgressDependencies
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class PlanTest {

    private lateinit var user: com.welvivex.stubserver.UserState

    @Before
    fun setUp() {
        TestGraph.server
        TestGraph.init()
        user = TestGraph.signIn()
    }

    @Test
    fun theWeekPlanComesWithTheNextTrainingOfTheProgram() {
        val plan = PlanDependencies.get().providePlanGetUseCase().getPlan().blockingGet()

        assertEquals(7, plan.days.size)
        // The first day must fall on a Monday whatever weekday today is, so the week is aligned to
        // Monday and does not start from today.
        assertEquals(Calendar.MONDAY, Calendar.getInstance().apply { time = plan.days.first().date }.get(Calendar.DAY_OF_WEEK))
        assertEquals(List(7) { StateModel.NOTHING }, plan.days.map { it.state })
        assertEquals("home-start-1", plan.nextTraining.id)
        assertEquals(PlanStateModel.AVAILABLE, plan.nextTraining.state)
        assertNull(plan.lastTraining)
        assertNull(plan.reminder)
        assertEquals(listOf("Home start"), plan.progress.map { it.programName })
    }

    @Test
    fun theGymAnswerGivesTheGymProgramUntilAnotherProgramIsChosen() {
        // The place answer is written straight into the server's profiling state, so the next plan
        // request sees a user who answered gym.
        ChatFeature.state(user, ChatFeature.PROFILING).answers["place"] = ChatFeature.Answer("gym", "In a gym", null)
        val plans = PlanDependencies.get().providePlanGetUseCase()
        val gym = plans.getPlan().blockingGet()
        assertEquals("gym-start-1", gym.nextTraining.id)
        assertTrue(gym.nextTraining.isGym)
        assertEquals(listOf("Gym start"), gym.progress.map { it.programName })

        // Choosing another program through training progress wins over the gym answer, and setting
        // the gym program again brings back its first training.
        TrainingProgressDependencies.get().provideTrainingProgressUseCase().setTrainingProgress("home-every-day").blockingAwait()
        assertFalse(plans.getPlan().blockingGet().nextTraining.isGym)
        TrainingProgressDependencies.get().provideTrainingProgressUseCase().setTrainingProgress("gym-start").blockingAwait()
        assertEquals("gym-start-1", plans.getPlan().blockingGet().nextTraining.id)
    }

    @Test
    fun aTrainingDoneTodayShowsAsCompletedAndCountsInTheProgress() {
        val training = TrainingDependencies.get()
        // The training is fetched, initialized, started and finished in that order before the plan
        // is read, so the plan sees a finished training for today.
        training.provideContentGetUseCase().getDataInfo("home-start-1", false).blockingGet()
        training.provideProgramGetUseCase().initializeTraining("home-start-1", emptyList(), "Wake up").blockingAwait()
        training.provideTrainingGetUseCase().startTraining("home-start-1").blockingAwait()
        training.provideFinishTrainingUseCase().finish("home-start-1", 3, 4, 300_000).blockingAwait()

        val plan = PlanDependencies.get().providePlanGetUseCase().getPlan().blockingGet()

        assertEquals(PlanStateModel.COMPLETED, plan.nextTraining.state)
        assertEquals("home-start-1", plan.lastTraining?.workOutDayId)
        assertEquals(1, plan.progress.single().completedTrainings)
        // single fails if no day or more than one day is today, so this also checks that today
        // falls inside the returned week.
        assertEquals(StateModel.COMPLETED, plan.days.single { isToday(it.date) }.state)
    }

    @Test
    fun aDayOffInThePlanningMakesTheNextTrainingARest() {
        // As the schedule screen does: the calendar is loaded, then a day is planned.
        val planning = HistoryDependencies.get().providePlanningUseCase()
        // All seven days start empty, which lets the loop below detect the saved day as the first
        // day whose state is not NOTHING.
        assertEquals(7, planning.getPlanning().blockingGet().count { it.state == StateModel.NOTHING })
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1) }.time
        // save is not awaited here. The test polls instead: it reloads the planning until a day
        // leaves NOTHING, idles the main looper on each pass so work posted there runs, and fails
        // after ten seconds.
        planning.save(listOf(TrainingPlaningDay(tomorrow, StateModel.PLANNED, true)))
        val end = System.currentTimeMillis() + 10_000
        while (planning.getPlanning().blockingGet().all { it.state == StateModel.NOTHING }) {
            check(System.currentTimeMillis() < end) { "the planning was not saved" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }

        val plan = PlanDependencies.get().providePlanGetUseCase().getPlan().blockingGet()

        assertEquals(PlanStateModel.REST, plan.nextTraining.state)
        assertEquals(StateModel.PLANNED, plan.reminder?.state)
    }

    /**
     * Compares year and day of year in the default time zone, so any time on the same calendar day
     * counts as today.
     */
    private fun isToday(date: java.util.Date): Boolean {
        val day = Calendar.getInstance().apply { time = date }
        val today = Calendar.getInstance()
        return day.get(Calendar.YEAR) == today.get(Calendar.YEAR) && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
    }
}

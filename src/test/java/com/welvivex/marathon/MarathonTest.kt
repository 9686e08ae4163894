/*
 * Tests the marathon use cases directly, without screens. It covers listing, details, the paywall,
 * purchase and restore errors, content done flags, program and push settings, the questionnaire
 * form, and a run's history. setUp signs in a new user before taking MarathonDependencies. own()
 * writes a purchase time into that user's marathon state on the server. Failures are read with
 * materialize, which turns an error into a value instead of throwing it.
 */
package com.welvivex.marathon

import android.app.Activity
import com.welvivex.base.common.network.exception.ConflictException
import com.welvivex.base.common.network.exception.NotFoundException
import com.welvivex.base.common.network.exception.PaymentRequiredException
import com.welvivex.marathon.api.MarathonDependencies
import com.welvivex.settings.api.model.TrainingGender
import com.welvivex.stubserver.MarathonFeature
import com.welvivex.stubserver.UserState
import com.welvivex.testing.TestGraph
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The marathon jobs through the marathon bl component against the stand-in backend, each with a
 * new signed-in user. No request buys a marathon (billing answers unpaid), so tests that need an
 * owned one give it to the user on the server.
 */
@RunWith(RobolectricTestRunner::class)
class MarathonTest {

    /**
     * Both fields are filled again by setUp before each test, so no state carries over between
     * tests.
     */
    private lateinit var marathons: MarathonDependencies
    private lateinit var user: UserState

    @Before
    fun setUp() {
        TestGraph.server
        TestGraph.init()
        user = TestGraph.signIn()
        marathons = MarathonDependencies.get()
    }

    /**
     * Records the marathon as bought on the server, keyed by id, with the current time. Details
     * then load instead of failing with PaymentRequiredException.
     */
    private fun own(marathonId: String) {
        MarathonFeature.state(user).bought[marathonId] = System.currentTimeMillis()
    }

    /**
     * Returns the Completable's error, or null if it completes. materialize wraps the outcome in a
     * Notification, so blockingGet never throws.
     */
    private fun Completable.error(): Throwable? = materialize<Unit>().blockingGet().error

    private fun <T : Any> Single<T>.error(): Throwable? = materialize().blockingGet().error

    @Test
    fun marathonNotBoughtAnswersPaymentRequiredAndItsPaywallLoads() {
        val useCase = marathons.provideMarathonUseCase()
        // A marathon the user has not bought lists no participant number.
        assertNull(useCase.getMarathons().blockingGet().marathons.single { it.id == SUMMER_SHAPE }.participant)
        assertTrue(useCase.getMarathonDetails(SUMMER_SHAPE).error() is PaymentRequiredException)

        val paywall = useCase.getMarathonPayWallDetails(SUMMER_SHAPE).blockingGet()
        assertEquals("Summer Shape", paywall.title)
        // The paywall offers exactly one own product, and makePurchase below uses its id.
        assertEquals(listOf("summer-shape-card"), paywall.ownProducts.map { it.ownProductId })

        // A purchase no payment confirms leaves the marathon closed.
        assertTrue(useCase.makePurchase(SUMMER_SHAPE, "summer-shape-card").error() is PaymentRequiredException)
        assertTrue(useCase.getMarathonDetails(SUMMER_SHAPE).error() is PaymentRequiredException)
    }

    @Test
    fun ownedMarathonOpensWhileItsPaywallAndRestoreAnswerConflict() {
        own(SPRING_RUN)
        val useCase = marathons.provideMarathonUseCase()
        val details = useCase.getMarathonDetails(SPRING_RUN).blockingGet()
        assertEquals(listOf("Week 1", "Tips"), details.categories.map { it.title })
        assertTrue(details.runningEnabled)
        // Nothing is running yet, so no run is read from Google Fit.
        assertNull(details.running)
        // The participant number in the details matches the number the list shows for the same
        // marathon.
        assertEquals(details.participantNum, useCase.getMarathons().blockingGet().marathons.single { it.id == SPRING_RUN }.participant)

        // Once the marathon is owned, both the paywall and the restore answer with
        // ConflictException. An unknown id answers with NotFoundException.
        assertTrue(useCase.getMarathonPayWallDetails(SPRING_RUN).error() is ConflictException)
        assertTrue(useCase.restorePurchase(SPRING_RUN).error() is ConflictException)
        assertTrue(useCase.getMarathonDetails("no-such-marathon").error() is NotFoundException)
    }

    @Test
    fun contentMarkedDoneReadsBackAsDone() {
        own(SPRING_RUN)
        val content = marathons.provideMarathonBlogUseCase()
        // The done mark shows both on the article and on its entry in the category listing;
        // undoneContent clears it again.
        content.doneContent(WARM_UP).blockingAwait()
        assertTrue(content.getArticle(WARM_UP).blockingGet().isDone)
        assertTrue(content.getCategory("spring-tips").blockingGet().content.single { it.contentId == WARM_UP }.isDone)

        content.undoneContent(WARM_UP).blockingAwait()
        assertFalse(content.getArticle(WARM_UP).blockingGet().isDone)
    }

    @Test
    fun programAndPushSettingsReadBackInTheDetails() {
        own(SPRING_RUN)
        val useCase = marathons.provideMarathonUseCase()
        // Both settings are stored on the server and read back through getMarathonDetails. The
        // later program update replaces the earlier one.
        useCase.updateProgram(SPRING_RUN, TrainingGender.MALE).blockingAwait()
        useCase.updateNotification(SPRING_RUN, false).blockingAwait()
        val details = useCase.getMarathonDetails(SPRING_RUN).blockingGet()
        assertEquals(TrainingGender.MALE, details.currentProgram)
        assertFalse(details.isPushesEnabled)

        useCase.updateProgram(SPRING_RUN, TrainingGender.FEMALE).blockingAwait()
        assertEquals(TrainingGender.FEMALE, useCase.getMarathonDetails(SPRING_RUN).blockingGet().currentProgram)
    }

    @Test
    fun formCountsAsChangedOnlyWhenFilledAndReadsBackAsFilled() {
        own(SPRING_RUN)
        val useCase = marathons.provideMarathonUseCase()
        // The form id comes from the details' formInfo; requireNotNull fails the test if an owned
        // marathon has none.
        val formId = requireNotNull(useCase.getMarathonDetails(SPRING_RUN).blockingGet().formInfo).marathonFormId
        val get = marathons.provideFormGetUseCase()
        val set = marathons.provideFormSetUseCase()
        // Both observers subscribe before the load, so they record every emission from it onwards.
        val forms = get.observeForm().test()
        val changes = get.observeFormChanges().test()

        get.loadForm(formId).blockingAwait()
        set.updateFieldValue("age", "34")
        set.updateFieldValue("longest-run", "3")
        // Loaded, half filled, then filled.
        changes.assertValues(false, false, true)
        // The answers are sent as a first submission. After that, the details report the form as
        // filled, and a reload brings back the values that were sent.
        set.sendFormResults("Spring Run", formId, isEdit = false).blockingAwait()

        assertTrue(requireNotNull(useCase.getMarathonDetails(SPRING_RUN).blockingGet().formInfo).isFormFilled)
        get.loadForm(formId).blockingAwait()
        // Edits are not echoed to the form's observer; the reload brings the answers sent.
        assertEquals(listOf(listOf(null, null), listOf("34", "3")), forms.values().map { form -> form.fields.map { it.text } })
    }

    @Test
    fun finishedRunIsSavedToTheHistoryAndEndsTheRun() {
        own(SPRING_RUN)
        val running = marathons.provideMarathonRunningUseCase()
        // The run starts before the fitness client is connected to a set-up activity. With no
        // recorded movement the distance is 0.
        running.startRunning(SPRING_RUN).blockingAwait()
        running.connectToGoogleFit(Robolectric.buildActivity(Activity::class.java).setup().get())
        assertEquals(0f, requireNotNull(running.getMarathonRunningDetails(SPRING_RUN)).distance)

        running.finishRunning(SPRING_RUN).blockingAwait()
        // Finishing stores exactly one run in the history, with goal 3000 and distance 0, and
        // clears the running details so that they read null.
        val run = marathons.provideMarathonRunningHistoryUseCase().getHistory(SPRING_RUN).blockingGet().single()
        assertEquals(3000f, run.distanceGoal)
        assertEquals(0f, run.distance)
        // The finish picture is for runs that reach the goal.
        assertNull(run.finishImage)
        assertNull(running.getMarathonRunningDetails(SPRING_RUN))
    }

    /**
     * Marathon and content ids that match the data the server holds.
     */
    private companion object {
        const val SPRING_RUN = "spring-run"
        const val SUMMER_SHAPE = "summer-shape"
        const val WARM_UP = "spring-warm-up"
    }
}

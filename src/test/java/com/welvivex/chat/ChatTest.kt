/*
 * Drives the home chat and the profiling chat through their use cases without any screen. A
 * Recorder listener keeps the answer types shown and counts finish callbacks. Each answer is an
 * AnswerOption built from the last question's ids and sent through getNextMessage. Replies arrive
 * through delayed main-looper posts, so awaitMain alternates a short sleep with idling the paused
 * looper by 500 ms until the condition holds, and fails after 10 seconds. The profiling test then
 * reads the program summary built from the answers.
 */
package com.welvivex.chat

import android.os.Looper
import com.welvivex.chat.api.ChatDependencies
import com.welvivex.chat.api.ChatStateListener
import com.welvivex.profiling.bl.model.AnswerOption
import com.welvivex.profiling.bl.model.AnswerType
import com.welvivex.profiling.bl.model.AnswerUnit
import com.welvivex.profiling.bl.model.Message
import com.welvivex.programgeneration.api.ProgramGenerationDependencies
import com.welvivex.settings.api.model.MeasurementUnit
import com.welvivex.settings.api.model.ProgramType
import com.welvivex.settings.api.model.TrainingGender
import com.welvivex.testing.TestGraph
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChatTest {

    /**
     * Only the questions shown and the finish count are kept; message posts and loading changes
     * are ignored.
     */
    private class Recorder : ChatStateListener {
        val questions = mutableListOf<AnswerType>()
        var finished = 0
        override fun postMessagesBefore(messages: List<Message>) = Unit
        override fun postMessagesAfter(messages: List<Message>) = Unit
        override fun postUserAnswer(message: Message) = Unit
        override fun onFinishChat() { finished++ }
        override fun showAnswers(answerType: AnswerType) { questions += answerType }
        override fun waitingLoading(showLoading: Boolean) = Unit
    }

    /** Replies arrive on an IO thread and reach the chat through delayed main-thread posts. */
    private fun awaitMain(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            // This fails the test once 10 seconds of wall time have passed without the condition
            // holding.
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            // Each pass advances the main looper's clock by 500 ms, so posts delayed by up to that
            // much run in one pass.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
    }

    @Before
    fun setUp() {
        TestGraph.server
        TestGraph.init()
        TestGraph.signIn()
    }

    @Test
    fun homeChatRunsToItsEndAndThenStaysFinished() {
        val chat = ChatDependencies.get().provideChatUseCase()
        val recorder = Recorder()
        chat.setChatStateListener(recorder)

        chat.startChat()
        awaitMain { recorder.questions.size == 1 }
        val mood = recorder.questions.last() as AnswerType.EmojiRate
        // The mood answer reuses the question's id and dialogId, with value "4".
        chat.getNextMessage(AnswerOption(mood.id, mood.dialogId, "\uD83D\uDE01", "4"))
        awaitMain { recorder.questions.size == 2 }
        val plan = recorder.questions.last() as AnswerType.SingleSelect
        // The plan question is answered with the option whose id is "later", which ends the chat.
        chat.getNextMessage(plan.options.first { it.id == "later" })
        awaitMain { recorder.finished == 1 }

        // The finished chat can't be opened again: bootstrap answers 400, which ends it at once.
        chat.startChat()
        awaitMain { recorder.finished == 2 }
        // The second start asks nothing new, so only the two earlier questions remain.
        assertEquals(2, recorder.questions.size)
    }

    @Test
    fun profilingAnswersMakeTheProgramSummary() {
        val profiling = ChatDependencies.get().provideProfilingUseCase()
        val recorder = Recorder()
        profiling.setChatStateListener(recorder)

        // The option is built from the type of the last question. Free text echoes text as both
        // label and value. A range select takes the first range's first id and attaches the unit
        // and value, for example "30 years". A single select picks the option whose id equals
        // text.
        fun answer(text: String, unit: String? = null, value: Int? = null) {
            val asked = recorder.questions.size
            val question = recorder.questions.last()
            val option = when (question) {
                is AnswerType.FreeType -> AnswerOption(question.id, question.dialogId, text, text)
                is AnswerType.RangeListSelect -> AnswerOption(
                    question.ranges.first().first().id, question.dialogId, "$value $unit", null,
                    units = listOf(AnswerUnit(unit, value))
                )
                is AnswerType.SingleSelect -> question.options.first { it.id == text }
                else -> error("unexpected $question")
            }
            profiling.getNextMessage(option)
            // The last answer ends the chat instead of asking again, so a finish also stops the
            // wait.
            awaitMain { recorder.questions.size > asked || recorder.finished > 0 }
        }

        // The sex is known from sign-up, so the chat doesn't ask it.
        profiling.initializeOnboarding(TrainingGender.FEMALE)
        awaitMain { recorder.questions.size == 1 }
        // The answers in order are the name, an age of 30 years, a height of 170 cm, a weight of
        // 80 kg, a goal weight of 70 kg and the gym program.
        answer("Ann")
        answer("", "years", 30)
        answer("", "cm", 170)
        answer("", "kg", 80)
        answer("", "kg", 70)
        answer("gym")
        awaitMain { recorder.finished == 1 }

        val summary = ProgramGenerationDependencies.get().provideProgramGenerationUseCase().getProgramSummary().blockingGet()
        assertEquals("Ann", summary.name)
        assertEquals(30, summary.age)
        assertEquals(TrainingGender.FEMALE, summary.sex)
        assertEquals(80.0, summary.weight.value, 0.0)
        assertEquals(MeasurementUnit.METRIC, summary.goalWeight.unitType)
        assertEquals(ProgramType.GYM, summary.programType)
        // For these answers the summary is expected to estimate about 20 weeks.
        assertEquals(20, summary.aproxWeek)
    }
}

/*
 * Plain JUnit tests, with no Robolectric runner, cover two things in the profiling model. The
 * first is how a `Message` derives its `text` and `answerType` from its `MessageType`. The second
 * is how `AnswerType.RangeListSelect.of` turns a map of measurement units into an ordered list of
 * ranges.
 */
package com.welvivex.profiling.bl

import com.welvivex.profiling.bl.model.Answer
import com.welvivex.profiling.bl.model.AnswerOption
import com.welvivex.profiling.bl.model.AnswerType
import com.welvivex.profiling.bl.model.MeasurementUnit
import com.welvivex.profiling.bl.model.Message
import com.welvivex.profiling.bl.model.MessageContentType
import com.welvivex.profiling.bl.model.MessageType
import com.welvivex.profiling.bl.model.RangeModel
import com.welvivex.profiling.bl.model.UnitType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class ProfilingModelTest {

    @Test
    fun messageTextComesFromTextContentOrTheChosenAnswer() {
        val question = AnswerType.FreeType("d1", "q1")
        val answer = Answer(question, AnswerOption(id = "o1", dialogId = "d1", text = "Lose weight"))

        // Incoming text content supplies the text as is, and an outgoing message takes its text
        // from the chosen answer's option.
        assertEquals("Hi!", Message(MessageType.Incoming(MessageContentType.Text("Hi!"))).text)
        assertEquals("Lose weight", Message(MessageType.Outgoing(answer)).text)
        // Non-text content such as an image gives an empty text rather than null.
        assertEquals("", Message(MessageType.Incoming(MessageContentType.Image("https://cdn.example/a.png"))).text)
        val asked = Message(MessageType.IncomingQuestion(MessageContentType.Text("Your goal?"), question))
        assertEquals("Your goal?", asked.text)
        // A question message exposes the very `AnswerType` instance it was built with, while an
        // outgoing message has none.
        assertSame(question, asked.answerType)
        assertNull(Message(MessageType.Outgoing(answer)).answerType)
    }

    @Test
    fun rangeListPutsMetricFirstAndDropsMissingUnits() {
        val metric = listOf(RangeModel("v1", 40, 200, 70, UnitType.WEIGHT, "kg"))
        val imperial = listOf(RangeModel("v2", 90, 440, 150, UnitType.WEIGHT, "lb"))

        // The map lists imperial first, yet `of` is expected to put metric first. A unit missing
        // from the map is left out rather than added as an empty list.
        val both = AnswerType.RangeListSelect.of("d1", mapOf(MeasurementUnit.IMPERIAL to imperial, MeasurementUnit.METRIC to metric))
        val imperialOnly = AnswerType.RangeListSelect.of("d1", mapOf(MeasurementUnit.IMPERIAL to imperial))

        assertEquals(listOf(metric, imperial), both.ranges)
        assertEquals(listOf(imperial), imperialOnly.ranges)
    }
}

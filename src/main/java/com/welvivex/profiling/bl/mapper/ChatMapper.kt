package com.welvivex.profiling.bl.mapper

import com.welvivex.profiling.bl.model.AnswerOption
import com.welvivex.profiling.bl.model.AnswerType
import com.welvivex.profiling.bl.model.ChatAnalyticsModel
import com.welvivex.profiling.bl.model.ChatModel
import com.welvivex.profiling.bl.model.ChatResponse
import com.welvivex.profiling.bl.model.ContentType
import com.welvivex.profiling.bl.model.MeasurementUnit
import com.welvivex.profiling.bl.model.Message
import com.welvivex.profiling.bl.model.MessageContentType
import com.welvivex.profiling.bl.model.MessageModel
import com.welvivex.profiling.bl.model.MessageType
import com.welvivex.profiling.bl.model.MessageTypeModel
import com.welvivex.profiling.bl.model.NextMessageRequest
import com.welvivex.profiling.bl.model.NextStepResponse
import com.welvivex.profiling.bl.model.QuestionType
import com.welvivex.profiling.bl.model.RangeModel
import com.welvivex.profiling.bl.model.VariantModelResponse
import javax.inject.Inject

/**
 * Turns a chat step from the server into the messages the chat shows, and the user's answer into
 * the next-step request.
 */
class ChatMapper @Inject constructor() {

    fun getChatModel(response: ChatResponse): ChatModel = with(response) {
        getChatModel(dialogId, type, messages, variants, ranges, analytics, isFinish)
    }

    /**
     * A next step carries no dialog id of its own: it continues the dialog the answer was sent in.
     */
    fun getChatModel(dialogId: String, response: NextStepResponse): ChatModel = with(response) {
        getChatModel(dialogId, type, messages, variants, ranges, analytics, isFinish)
    }

    /**
     * The value a view set to send (a date, a score) wins over the text it shows; the text is used
     * when there is none, as for a picked option.
     */
    fun getNextQuestionRequest(answerOption: AnswerOption) = NextMessageRequest(
        dialogId = answerOption.dialogId,
        variantId = answerOption.id,
        text = answerOption.value?.takeIf { it.isNotEmpty() } ?: answerOption.text,
        action = answerOption.action,
        units = answerOption.units,
        emoji = answerOption.emoji
    )

    /**
     * Messages before and with the question go to before, in server order; the question message
     * carries the answer type. Messages after the answer go to after.
     */
    private fun getChatModel(
        dialogId: String,
        type: QuestionType,
        messages: List<MessageModel>,
        variants: List<VariantModelResponse>,
        ranges: Map<MeasurementUnit, List<RangeModel>>?,
        analytics: ChatAnalyticsModel?,
        isFinish: Boolean
    ): ChatModel {
        val model = ChatModel(ArrayList(), ArrayList(), analytics, isFinish)
        messages.forEach { message ->
            val content = getContent(message)
            when (message.messageType) {
                MessageTypeModel.BEFORE -> model.before.add(Message(MessageType.Incoming(content)))
                MessageTypeModel.QUESTION -> model.before.add(
                    Message(MessageType.IncomingQuestion(content, getAnswerType(dialogId, type, variants, ranges)))
                )
                MessageTypeModel.AFTER -> model.after.add(Message(MessageType.Incoming(content)))
            }
        }
        return model
    }

    /**
     * Single and range questions list their choices; every other kind has one input, answered
     * under the id of the first variant.
     */
    private fun getAnswerType(
        dialogId: String,
        type: QuestionType,
        variants: List<VariantModelResponse>,
        ranges: Map<MeasurementUnit, List<RangeModel>>?
    ): AnswerType {
        val id = variants.firstOrNull()?.variantId.orEmpty()
        return when (type) {
            QuestionType.SINGLE -> AnswerType.SingleSelect(dialogId, variants.map { it.getAnswerOption(dialogId) })
            QuestionType.STRING -> AnswerType.FreeType(dialogId, id)
            QuestionType.RANGE -> AnswerType.RangeListSelect.of(dialogId, ranges.orEmpty())
            QuestionType.TIME -> AnswerType.Time(dialogId, id)
            QuestionType.DATE -> AnswerType.Date(dialogId, id)
            QuestionType.DATE_TIME -> AnswerType.DateTime(dialogId, id)
            QuestionType.EMOJI -> AnswerType.EmojiRate(dialogId, id)
            QuestionType.COMPLEXITY -> AnswerType.ComplexityRate(dialogId, id)
        }
    }

    private fun getContent(message: MessageModel): MessageContentType = when (message.contentType) {
        ContentType.STRING -> MessageContentType.Text(message.text.orEmpty())
        ContentType.IMAGE -> MessageContentType.Image(message.imageURL)
        ContentType.VIDEO -> MessageContentType.Video(message.imageURL, message.videoURL)
        ContentType.URL -> MessageContentType.Link(message.text.orEmpty(), message.linkURL)
    }
}

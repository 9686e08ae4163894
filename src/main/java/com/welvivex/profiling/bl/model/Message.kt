/*
 * Wraps a MessageType and derives its display text and answer type from it, so callers need not
 * match on the subtypes.
 */
package com.welvivex.profiling.bl.model

data class Message(val messageType: MessageType) {
    val text: String
        get() {
            // Incoming and question messages give text only for Text content, so an Incoming Image
            // falls through and yields an empty string.
            when (messageType) {
                is MessageType.Incoming -> {
                    if (messageType.contentType is MessageContentType.Text) {
                        return messageType.contentType.text
                    }
                }
                is MessageType.IncomingQuestion -> {
                    if (messageType.contentType is MessageContentType.Text) {
                        return messageType.contentType.text
                    }
                }
                is MessageType.Outgoing -> return messageType.answer.text
            }
            return ""
        }

    /**
     * Null unless the message is an IncomingQuestion.
     */
    val answerType: AnswerType?
        get() = (messageType as? MessageType.IncomingQuestion)?.answerType
}

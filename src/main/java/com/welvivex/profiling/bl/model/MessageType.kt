/*
 * Separates received content, received questions that also carry an AnswerType, and outgoing
 * answers.
 */
package com.welvivex.profiling.bl.model

sealed class MessageType {
    data class Incoming(val contentType: MessageContentType) : MessageType()
    data class IncomingQuestion(val contentType: MessageContentType, val answerType: AnswerType) :
        MessageType()

    data class Outgoing(val answer: Answer) : MessageType()
}

/*
 * Pairs an answer type with the chosen option, exposing that option's id and text.
 */
package com.welvivex.profiling.bl.model

data class Answer(
    var type: AnswerType,
    var userAnswer: AnswerOption
) {
    fun getId(): String {
        return userAnswer.id
    }

    val text: String
        get() = userAnswer.text
}

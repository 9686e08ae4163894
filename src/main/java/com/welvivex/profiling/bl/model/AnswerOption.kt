/*
 * One answer choice tied to a dialog by dialogId; text defaults to empty, units and action to
 * null.
 */
package com.welvivex.profiling.bl.model

data class AnswerOption(
    var id: String,
    var dialogId: String,
    var text: String = "",
    var value: String? = "",
    var emoji: String? = "",
    var units: List<AnswerUnit>? = null,
    var action: AnswerAction? = null
)

/*
 * Body of a form submission, wrapping all answers in one list.
 */
package com.welvivex.marathon.bl.model

import com.google.gson.annotations.SerializedName

data class FormAnswerRequest(
    @SerializedName("answers")
    val answers: List<Answer>
)

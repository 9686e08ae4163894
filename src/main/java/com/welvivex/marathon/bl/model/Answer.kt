/*
 * One submitted form answer, keyed by the same field id the form's fields carry.
 */
package com.welvivex.marathon.bl.model

import com.google.gson.annotations.SerializedName

data class Answer(
    @SerializedName("marathon_form_field_id")
    val fieldId: String,
    @SerializedName("answer")
    val value: String
)

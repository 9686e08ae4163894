/*
 * Carries one highlight of a workout as three strings, a title, a value and a type, read from the
 * JSON keys of the same names.
 */
package com.welvivex.history.bl.model

import com.google.gson.annotations.SerializedName

private const val KEY_HIGHLIGHT_TITLE = "title"
private const val KEY_HIGHLIGHT_VALUE = "value"
private const val KEY_HIGHLIGHT_TYPE = "type"

data class TrainingHighlight(
    @SerializedName(KEY_HIGHLIGHT_TITLE)
    val title: String,
    @SerializedName(KEY_HIGHLIGHT_VALUE)
    val value: String,
    @SerializedName(KEY_HIGHLIGHT_TYPE)
    val type: String
)

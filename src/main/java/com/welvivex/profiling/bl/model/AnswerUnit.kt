/*
 * Unit label and integer value, read from unit_string and value; either may be null.
 */
package com.welvivex.profiling.bl.model

import com.google.gson.annotations.SerializedName

data class AnswerUnit(
    @SerializedName(value = "unit_string")
    val unit: String?,

    @SerializedName(value = "value")
    val value: Int?
)

/*
 * Maps the JSON message_type strings before, question and after to constants.
 */
package com.welvivex.profiling.bl.model

import com.google.gson.annotations.SerializedName

enum class MessageTypeModel {
    @SerializedName("before") BEFORE,
    @SerializedName("question") QUESTION,
    @SerializedName("after") AFTER
}

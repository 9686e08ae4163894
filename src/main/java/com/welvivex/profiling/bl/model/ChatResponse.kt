/*
 * Gson-parsed chat reply holding the dialog id, question type, messages, answer variants, ranges,
 * optional analytics and a finish flag.
 */
package com.welvivex.profiling.bl.model

import com.google.gson.annotations.SerializedName

data class ChatResponse(
    @SerializedName("dialog_id") val dialogId: String,
    @SerializedName("type") val type: QuestionType,
    @SerializedName("messages") val messages: List<MessageModel>,
    @SerializedName("variants") val variants: List<VariantModelResponse>,
    @SerializedName("ranges") val ranges: Map<MeasurementUnit, List<RangeModel>>,
    @SerializedName("analytics") val analytics: ChatAnalyticsModel?,
    @SerializedName("is_finish") val isFinish: Boolean
)

/*
 * Gson-decoded reply describing the next chat step: its question type, messages, selectable
 * variants, ranges grouped by measurement unit, optional analytics, and whether the dialog is
 * finished.
 */
package com.welvivex.profiling.bl.model

import com.google.gson.annotations.SerializedName

data class NextStepResponse(
  @SerializedName("type") val type: QuestionType,
  @SerializedName("messages") val messages: List<MessageModel>,
  @SerializedName("variants") val variants: List<VariantModelResponse>,
  @SerializedName("ranges") val ranges: Map<MeasurementUnit, List<RangeModel>>,
  @SerializedName("analytics") val analytics: ChatAnalyticsModel?,
  @SerializedName("is_finish") val isFinish: Boolean
)

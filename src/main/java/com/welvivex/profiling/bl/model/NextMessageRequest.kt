/*
 * Gson body for requesting the next dialog message, written with snake_case keys; dialog and
 * variant ids are required, while text, action, units and emoji may be null.
 */
package com.welvivex.profiling.bl.model

import com.google.gson.annotations.SerializedName

data class NextMessageRequest(
  @SerializedName("dialog_id") val dialogId: String,
  @SerializedName("variant_id") val variantId: String,
  @SerializedName("text") val text: String?,
  @SerializedName("action") val action: AnswerAction?,
  @SerializedName("units") val units: List<AnswerUnit>?,
  @SerializedName("emoji") val emoji: String?
)

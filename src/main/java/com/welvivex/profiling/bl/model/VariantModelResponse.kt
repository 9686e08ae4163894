/*
 * Holds one answer variant that Gson reads from a response using the snake_case keys shown, and
 * turns it into an AnswerOption for a given dialog.
 */
package com.welvivex.profiling.bl.model

import com.google.gson.annotations.SerializedName

/**
 * Model that represents answer in response.
 */
data class VariantModelResponse(
    @SerializedName("variant_id") val variantId: String,
    @SerializedName("text") val text: String?,
    @SerializedName("action") val action: AnswerAction?,
    @SerializedName("units") val units: List<AnswerUnit>?,
    @SerializedName("emoji") val emoji: String?
) {
    /**
     * Copies the fields one to one, except that a null text becomes an empty string. The dialog id
     * comes from the caller because the variant carries none.
     */
    fun getAnswerOption(dialogId: String): AnswerOption =
        AnswerOption(
            id = variantId,
            dialogId = dialogId,
            text = text ?: "",
            emoji = emoji,
            units = units,
            action = action
        )
}

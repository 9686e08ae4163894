package com.welvivex.training.bl.model

import com.google.gson.annotations.SerializedName

/**
 * The result a fitness test asks for after an exercise, between min and max.
 */
data class SelectorContent(
        @SerializedName("selector_id") val selectorId: String,
        @SerializedName("title") val title: String,
        @SerializedName("min") val min: Int,
        @SerializedName("max") val max: Int,
        @SerializedName("is_duration") val isDuration: Boolean
)

/*
 * Gson model of one exercise whose selected flag is read from is_active and is a var, so it can be
 * changed after parsing.
 */
package com.welvivex.excludeexercise.bl.model

import com.google.gson.annotations.SerializedName

data class ExcludeExerciseResponse(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("is_active") var selected: Boolean,
)

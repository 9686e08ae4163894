/*
 * Gson model of one exercise group, holding its id, its name and the exercises it contains.
 */
package com.welvivex.excludeexercise.bl.model

import com.google.gson.annotations.SerializedName

data class ExcludeExerciseGroupResponse(
    @SerializedName("id") val id: String,
    @SerializedName("group") val group: String,
    @SerializedName("exercises") val exercises: List<ExcludeExerciseResponse>,
)

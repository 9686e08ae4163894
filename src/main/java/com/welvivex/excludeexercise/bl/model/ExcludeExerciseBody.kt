/*
 * Request body that Gson writes with its list under the "exercises" key.
 */
package com.welvivex.excludeexercise.bl.model

import com.google.gson.annotations.SerializedName

data class ExcludeExerciseBody(
    @SerializedName("exercises") val items: List<ExcludeRequest>,
)

/*
 * Request body like ExcludeExerciseBody, but Gson writes its list under the "medical_constraints"
 * key.
 */
package com.welvivex.excludeexercise.bl.model

import com.google.gson.annotations.SerializedName

data class ExcludeMedicalBody(
    @SerializedName("medical_constraints") val items: List<ExcludeRequest>,
)

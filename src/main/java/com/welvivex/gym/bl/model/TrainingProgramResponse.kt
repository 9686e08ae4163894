/*
 * Nested Gson object inside the training details that carries only the program's name.
 */
package com.welvivex.gym.bl.model

import com.google.gson.annotations.SerializedName

data class TrainingProgramResponse(
    @SerializedName("program_name") val programName: String
)

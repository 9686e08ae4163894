/*
 * Describes the program a workout belongs to: its type, a color string and a program name, read
 * from the JSON keys below.
 */
package com.welvivex.history.bl.model

import com.google.gson.annotations.SerializedName

private const val KEY_PROGRAM_TYPE = "type"
private const val KEY_PROGRAM_COLOR = "color"
private const val KEY_PROGRAM_NAME = "program_name"

data class TrainingProgramResponse(
    @SerializedName(KEY_PROGRAM_TYPE)
    val type: TrainingTypeResponse,
    @SerializedName(KEY_PROGRAM_COLOR)
    val color: String,
    @SerializedName(KEY_PROGRAM_NAME)
    val programName: String
)

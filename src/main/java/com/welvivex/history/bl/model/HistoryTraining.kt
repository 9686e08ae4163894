/*
 * Describes one completed workout as read from JSON by Gson, each property bound to a snake_case
 * key through the constants below. It nests a TrainingProgramResponse, an optional
 * TrainingHighlight and a TrainingTypeResponse, and Week holds a list of these records.
 */
package com.welvivex.history.bl.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The constants, not the property names, decide which JSON fields are read: for instance "date"
 * fills completedDate and "type" fills typeResponse.
 */
private const val KEY_WORKOUT_DAY_ID = "work_out_day_id"
private const val KEY_TITLE = "title"
private const val KEY_SPECIAL_TITLE = "special_title"
private const val KEY_DURATION = "duration"
private const val KEY_DATE = "date"
private const val KEY_SCORE = "score"
private const val KEY_DIFFICULTY = "difficulty"
private const val KEY_HIGHLIGHT = "highlight"
private const val KEY_EXERCISE_COUNT = "exercise_count"
private const val KEY_PROGRAM = "program"
private const val KEY_TYPE = "type"

/**
 * specialTitle, score and highlight are the only nullable properties. The type appears both here
 * and inside program, under separate JSON keys.
 */
data class HistoryTraining(
    @SerializedName(KEY_WORKOUT_DAY_ID)
    val workOutDayId: String,
    @SerializedName(KEY_TITLE)
    val title: String,
    @SerializedName(KEY_SPECIAL_TITLE)
    val specialTitle: String?,
    @SerializedName(KEY_DURATION)
    val duration: Long,
    @SerializedName(KEY_DATE)
    val completedDate: Date,
    @SerializedName(KEY_SCORE)
    val score: Int?,
    @SerializedName(KEY_DIFFICULTY)
    val difficulty: String,
    @SerializedName(KEY_HIGHLIGHT)
    val highlight: TrainingHighlight?,
    @SerializedName(KEY_EXERCISE_COUNT)
    val exerciseCount: Int,
    @SerializedName(KEY_PROGRAM)
    val program: TrainingProgramResponse,
    @SerializedName(KEY_TYPE)
    val typeResponse: TrainingTypeResponse
)

/*
 * Holds the marathon details payload that Gson builds from JSON, with each property filled from
 * the snake_case key in its @SerializedName annotation rather than from its Kotlin name. Several
 * keys differ from their property names: "content" fills categories, "sponsors" fills partners,
 * "run" fills running, "weight_change" fills weight, and "current_user_number" fills
 * marathonUserCount.
 */
package com.welvivex.marathon.bl.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The nullable properties are the ones the type allows to be missing. The two Date fields are
 * parsed according to the date format of whichever Gson instance reads the response.
 */
data class MarathonDetailsResponse(
    @SerializedName("pinned_title") val title: String,
    @SerializedName("participant_num") val participantNum: Int,
    @SerializedName("weight_change") val weight: MarathonWeightResponse?,
    @SerializedName("chat_link") val chatLink: String?,
    @SerializedName("chat_name") val chatName: String?,
    @SerializedName("content") val categories: List<MarathonCategoryResponse>,
    @SerializedName("current_program") val currentProgram: ProgramGender,
    @SerializedName("is_pushes_enabled") val isPushesEnabled: Boolean,
    @SerializedName("marathon_rules") val marathonRules: String,
    @SerializedName("marathon_confidential") val marathonConfidential: String,
    @SerializedName("program_switch_available") val programSwitchAvailable: Boolean,
    @SerializedName("is_measurements_enabled") val isMeasurementsEnabled : Boolean,
    @SerializedName("is_chat_enabled") val isChatEnabled: Boolean,
    @SerializedName("marathon_form_button") val form: FormInfo?,
    @SerializedName("live_end_datetime") val liveEndDatetime: Date,
    @SerializedName("live_start_datetime") val liveStartDatetime: Date,
    @SerializedName("current_user_number") val marathonUserCount: Int,
    @SerializedName("sponsors") val partners: List<String>?,
    @SerializedName("run") val running: MarathonRunningResponse?,
    @SerializedName("marathon_finished_image_fullscreen") val marathonFinishedImageFullscreen: String?,
    @SerializedName("marathon_finished_image_compact") val marathonFinishedImageCompact: String?
)

/*
 * Outgoing body for saving profile settings. Gson writes each property under the snake_case key in
 * its annotation, and the birth date goes out as text that SettingsMapper has already formatted.
 */
package com.welvivex.settings.bl.model

import com.google.gson.annotations.SerializedName
import com.welvivex.settings.api.model.UserGoal
import com.welvivex.settings.api.model.UserSex

data class ProfileSettingsRequest(
    @SerializedName("name")
    val name: String,
    @SerializedName("date_of_birth")
    val dateOfBirth: String,
    @SerializedName("sex")
    val sex: UserSex,
    @SerializedName("goal")
    val goal: UserGoal,
    @SerializedName("weight")
    val weight: List<Int>,
    @SerializedName("goal_weight")
    val goalWeight: List<Int>?,
    @SerializedName("height")
    val height: List<Int>,
)

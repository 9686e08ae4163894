/*
 * Incoming profile settings as Gson parses them. date_of_birth is read straight into a Date, so
 * the Gson date handling in use must accept the server's format.
 */
package com.welvivex.settings.bl.model

import com.google.gson.annotations.SerializedName
import com.welvivex.settings.api.model.UserGoal
import com.welvivex.settings.api.model.UserSex
import java.util.Date

data class ProfileSettingsResponse(
    @SerializedName("name")
    val name: String,
    @SerializedName("date_of_birth")
    val dateOfBirth: Date,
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
    @SerializedName("unit_type")
    val unitType: UnitType,
)

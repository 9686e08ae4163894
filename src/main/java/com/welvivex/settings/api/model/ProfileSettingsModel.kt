/*
 * Carries a user's profile settings; weight, goal weight and height are integer lists kept
 * alongside the measurement unit.
 */
package com.welvivex.settings.api.model

import java.util.Date

data class ProfileSettingsModel(
    val name: String,
    val dateOfBirth: Date,
    val sex: UserSex,
    val goal: UserGoal,
    val weight: List<Int>,
    val goalWeight: List<Int>,
    val height: List<Int>,
    val unit: MeasurementUnit
)

/*
 * Holds one marathon's details as a single set of values: title, counts, live dates, categories,
 * partners, feature flags and optional chat, form, running and image data.
 */
package com.welvivex.marathon.api.models

import com.welvivex.settings.api.model.TrainingGender
import java.util.Date

/**
 * Equality, hashCode and copy cover every property, so instances differing in any flag or list are
 * unequal; nullable properties may be absent, while lists, dates and strings are always given.
 */
data class MarathonDetails(
    val title: String,
    val participantNum: Int,
    val weight: MarathonWeightModel?,
    val chatLink: String?,
    val chatName: String?,
    val categories: List<MarathonCategoryModel>,
    val currentProgram: TrainingGender,
    val isPushesEnabled: Boolean,
    val marathonRules: String,
    val marathonConfidential: String,
    val programSwitchAvailable: Boolean,
    val isMeasurementsEnabled: Boolean,
    val isChatEnabled: Boolean,
    val formInfo: FormInfoModel?,
    val partners: List<PartnerModel>,
    val liveStartDate: Date,
    val liveFinishDate: Date,
    val totalUserCount: Int,
    val runningEnabled: Boolean,
    val runningGoal: Float,
    val running: MarathonRunning?,
    val runningFinishImage: String?,
    val marathonFinishedImageFullscreen: String?,
    val marathonFinishedImageCompact: String?
)

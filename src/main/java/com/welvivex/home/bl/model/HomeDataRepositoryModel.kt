/*
 * Immutable bundle that joins the profile, online statistics, stories, step goal and fasting
 * messages into one value, visible only inside this module.
 */
package com.welvivex.home.bl.model

import com.welvivex.fasting.api.model.FastingMessagesModel
import com.welvivex.fit.api.model.GoalModel
import com.welvivex.online.api.model.OnlineStatistic
import com.welvivex.stories.api.model.StoryModel

internal data class HomeDataRepositoryModel(
    val profile: ProfileResponse,
    val online: OnlineStatistic,
    val stories: List<StoryModel>,
    val stepGoal: GoalModel,
    val messages: List<FastingMessagesModel>,
)

/*
 * Groups the user, training, meal, calendar, banners, progress, fasting, marathon, online, story
 * and step-goal values into one home-package value.
 */
package com.welvivex.home.api.model

import com.welvivex.alternatives.api.model.MealModel
import com.welvivex.blog.api.model.ContentModel
import com.welvivex.fasting.api.model.ActiveFastingModel
import com.welvivex.history.api.model.DayModel
import com.welvivex.marathon.api.models.MarathonHomeDetails
import com.welvivex.online.api.model.OnlineStatistic
import com.welvivex.plan.api.model.PlanTrainingModel
import com.welvivex.stories.api.model.StoryModel

/**
 * As a data class it gets equals, hashCode and copy. Only banners is a var, so it alone can be
 * reassigned after construction. Five of the fields are nullable and may be absent.
 */
data class HomeModel(
    val user: User,
    val training: PlanTrainingModel?,
    val meal: MealModel,
    val calendar: List<DayModel>,
    val pendingMessage: Boolean,
    var banners: List<BannerModel>,
    val progress: Progress,
    val offeringName: String?,
    val blogContent: ContentModel?,
    val activeFastingModel: ActiveFastingModel?,
    val marathonDetails: MarathonHomeDetails?,
    val online: OnlineStatistic,
    val stories: List<StoryModel>,
    val isStoriesAvailableToShow: Boolean,
    val stepGoalValue: Int
)

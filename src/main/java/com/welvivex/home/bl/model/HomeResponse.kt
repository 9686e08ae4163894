/*
 * Data shape of the home screen payload, read from JSON with Gson, where each @SerializedName maps
 * a snake_case key to a Kotlin property. It bundles user, calendar, meal and progress data with
 * optional training, offering, favorite content, fasting and marathon parts.
 */
package com.welvivex.home.bl.model

import com.google.gson.annotations.SerializedName
import com.welvivex.blog.bl.model.BlogContent
import com.welvivex.fasting.bl.model.ActiveFastingResponse
import com.welvivex.history.bl.model.DayResponse
import com.welvivex.marathon.bl.model.MarathonResponse
import com.welvivex.plan.bl.model.PlanTraining

/**
 * Only training, offeringName, blogContent, activeFasting and marathon are nullable, so only those
 * sections are typed as possibly absent.
 */
internal data class HomeResponse(
    @SerializedName("user")
    val user: UserResponse,
    @SerializedName("training")
    val training: PlanTraining?,
    @SerializedName("calendar")
    val calendar: List<DayResponse>,
    @SerializedName("pending_message")
    val pendingMessage: Boolean,
    @SerializedName("current_meal_progress")
    val meal: Meal,
    @SerializedName("progress")
    val progress: ProgressResponse,
    @SerializedName("revenue_cat_offering_name")
    val offeringName: String?,
    @SerializedName("favorite_content")
    val blogContent: BlogContent?,
    @SerializedName("fasting")
    val activeFasting: ActiveFastingResponse?,
    @SerializedName("marathon")
    val marathon: MarathonResponse?,
)

/*
 * Carries weight and goal point lists, per-point date strings, optional start and end date
 * strings, and goal text.
 */
package com.welvivex.profile.ui.screen.profile.model

data class WeightDetailsUiModel(
    val weightPoints: List<WeightPoint>,
    val goalPoints: List<WeightPoint>,
    val startDateAsString: String?,
    val endDateAsString: String?,
    val datesForPoints: List<String>,
    val goal: String
)

/*
 * Parcelable arguments for the finish screen: display texts, colour, progress, a background video
 * URI, an optional distance, and three analytics values passed straight to tracking calls.
 */
package com.welvivex.cardio.ui.finish

import com.welvivex.navigation.presentation.InitialParams
import kotlinx.parcelize.Parcelize

@Parcelize
data class CardioFinishInitialParams(
    val title: String,
    val finishVideo: String,
    val cardioTitle: String,
    val cardioDuration: String,
    val color: Int,
    val progress: Int,
    val image: String,
    val distance: String?,
    val analyticsPlanned: Long,
    val analyticsActual: Long,
    val analyticsId: String
) : InitialParams

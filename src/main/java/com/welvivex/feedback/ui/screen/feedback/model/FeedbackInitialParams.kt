/*
 * Parcelable start arguments for the feedback form, naming the screen it was opened from.
 */
package com.welvivex.feedback.ui.screen.feedback.model

import com.welvivex.navigation.presentation.InitialParams
import kotlinx.parcelize.Parcelize

@Parcelize
data class FeedbackInitialParams(
    val sourceScreen: FeedbackSourceScreen
) : InitialParams

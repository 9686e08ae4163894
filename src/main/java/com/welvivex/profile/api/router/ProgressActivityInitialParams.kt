package com.welvivex.profile.api.router

import com.welvivex.navigation.presentation.InitialParams
import kotlinx.parcelize.Parcelize

/**
 * The screen the photo progress screen was opened from, e.g. "profile".
 */
@Parcelize
data class ProgressActivityInitialParams(
    val source: String
) : InitialParams

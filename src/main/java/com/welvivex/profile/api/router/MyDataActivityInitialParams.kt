package com.welvivex.profile.api.router

import com.welvivex.navigation.presentation.InitialParams
import kotlinx.parcelize.Parcelize

/**
 * The screen the my data screen was opened from, e.g. "profile" or "settings".
 */
@Parcelize
data class MyDataActivityInitialParams(
    val source: String
) : InitialParams

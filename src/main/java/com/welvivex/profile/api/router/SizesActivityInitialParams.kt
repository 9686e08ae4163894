package com.welvivex.profile.api.router

import com.welvivex.navigation.presentation.InitialParams
import kotlinx.parcelize.Parcelize

/**
 * Where the measurements screen was opened from, e.g. "profile" or "welvivex_chat".
 */
@Parcelize
data class SizesActivityInitialParams(
    val anchor: String
) : InitialParams

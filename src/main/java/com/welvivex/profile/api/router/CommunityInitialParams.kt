package com.welvivex.profile.api.router

import com.welvivex.navigation.presentation.InitialParams
import kotlinx.parcelize.Parcelize

/**
 * The screen the community was opened from; it is sent with the open event.
 */
@Parcelize
data class CommunityInitialParams(
    val screen: String
) : InitialParams

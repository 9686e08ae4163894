/*
 * Describes one music type choice row, with a drawable resource id for the icon, a selection state
 * and a divider flag.
 */
package com.welvivex.training.ui.screen.settings.model

import com.welvivex.training.api.model.MusicTypeModel

data class MusicTypeUiModel(
    val type: MusicTypeModel,
    val title: String,
    val selected: Boolean,
    val icon: Int,
    val needDivider: Boolean
)

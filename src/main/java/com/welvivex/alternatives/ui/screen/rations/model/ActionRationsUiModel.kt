/*
 * Holds the title and drawable icon of the fasting action row shown when no fast is active.
 */
package com.welvivex.alternatives.ui.screen.rations.model

import androidx.annotation.DrawableRes

data class ActionRationsUiModel(
    val title: String,
    @DrawableRes val icon: Int
)

/*
 * Holds one title and value pair; the divider is on, the icon off and the color white unless
 * given, and isGym is required.
 */
package com.welvivex.training.ui.screen.program.model

import android.graphics.Color

import androidx.annotation.ColorInt

data class InfoUiModel(
    val title: String,
    val value: String,
    val needDivider: Boolean = true,
    val needIcon: Boolean = false,
    val isGym: Boolean,
    @ColorInt val color: Int = Color.WHITE,
)

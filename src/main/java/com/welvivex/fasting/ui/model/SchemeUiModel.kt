/*
 * Display data for one scheme, with color as a packed ARGB int per @ColorInt.
 */
package com.welvivex.fasting.ui.model

import androidx.annotation.ColorInt

data class SchemeUiModel(
    val fastingMultiplier: Float,
    @ColorInt val color: Int,
    val title: String,
    val value: String,
)

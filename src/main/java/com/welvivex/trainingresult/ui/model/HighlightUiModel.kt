/*
 * Pairs a display string with a drawable resource id for one highlight.
 */
package com.welvivex.trainingresult.ui.model

import androidx.annotation.DrawableRes

data class HighlightUiModel(
	val value: String,
	@DrawableRes val imageRes: Int,
)

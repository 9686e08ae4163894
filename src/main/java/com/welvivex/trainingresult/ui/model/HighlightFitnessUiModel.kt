/*
 * Holds a titled integer highlight plus a flag asking for a divider.
 */
package com.welvivex.trainingresult.ui.model

data class HighlightFitnessUiModel(
	val title: String,
	val value: Int,
	val needDivider: Boolean,
)

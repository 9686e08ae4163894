/*
 * Collects what a result screen renders: two titles, a date string, regular and sticker adapter
 * item lists, a duration and the training kind.
 */
package com.welvivex.trainingresult.ui.model

import com.welvivex.base.presentation.base.AdapterItemModel

data class ResultUiModel(
	val title: String,
	val trainingTitle: String,
	val date: String,
	val items: List<AdapterItemModel>,
	val stickerItems: List<AdapterItemModel>,
	val durationInMills: Long,
	val type: ResultTrainingTypeUiModel,
)

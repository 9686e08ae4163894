package com.welvivex.plan.ui.model

import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.calendar.model.CalendarUiModel
import com.welvivex.history.api.model.Reminder
import com.welvivex.history.ui.screen.history.HistoryAdapterModel

/**
 * Everything the trainings home shows once loaded: models (progress line and next training),
 * header (cardio and steps widgets), the week calendar with the next planned training, and the
 * last training done (empty when none).
 */
data class PlanLoadingUiModel(
    val models: List<AdapterItemModel>,
    val header: List<AdapterItemModel>,
    val calendar: List<CalendarUiModel>,
    val nextTraining: String?,
    val historyList: List<HistoryAdapterModel>,
    val remindTraining: Reminder?,
    val isFitnessTest: Boolean
)

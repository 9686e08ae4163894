/*
 * Pairs an active fasting model with the list of message models shown alongside it.
 */
package com.welvivex.fasting.ui.screen.progress.models

import com.welvivex.fasting.api.model.ActiveFastingModel
import com.welvivex.fasting.api.model.FastingMessagesModel

data class FastingProgressPresenterModel(
    val fastingProgressModel: ActiveFastingModel,
    val messages: List<FastingMessagesModel>
)

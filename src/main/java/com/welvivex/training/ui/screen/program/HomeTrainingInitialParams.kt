/*
 * Parcelable arguments for the home training screen: five required values plus an optional screen
 * source and an optional extra training model, both defaulting to null.
 */
package com.welvivex.training.ui.screen.program

import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.training.api.model.ExtraTrainingModel
import com.welvivex.training.api.model.PlanStateModel
import kotlinx.android.parcel.Parcelize

@Parcelize
data class HomeTrainingInitialParams(
        val workOutDayId: String,
        val title: String,
        val trainingImage: String,
        val complexity: String,
        val state: PlanStateModel,
        val screenSource: String? = null,
        val extraTrainingModel: ExtraTrainingModel? = null
) : InitialParams

/*
 * Parcelable launch arguments for the result screen: the fasting to show and whether it was opened
 * from history, which defaults to false.
 */
package com.welvivex.fasting.ui.screen.fasting.result

import com.welvivex.fasting.api.model.ActiveFastingModel
import com.welvivex.navigation.presentation.InitialParams
import kotlinx.android.parcel.Parcelize

@Parcelize
data class FastingResultInitialParams(
    val fastingModel: ActiveFastingModel,
    val fromHistory: Boolean = false,
) : InitialParams

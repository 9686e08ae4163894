/*
 * Parcelable argument carrying the free trial length in days for the trial dialog.
 */
package com.welvivex.subscription.ui.screen.trial

import com.welvivex.navigation.presentation.InitialParams
import kotlinx.parcelize.Parcelize

@Parcelize
data class TrialStartedInitialParams(
    val freeTrialPeriodDaysCount: Int
): InitialParams

/*
 * Parcelable pair of optional title and description read by InfoStepDialog.
 */
package com.welvivex.gym.ui.screen.info

import com.welvivex.navigation.presentation.InitialParams
import kotlinx.android.parcel.Parcelize

@Parcelize
data class InfoStepInitialParams(
    val title: String?,
    val description: String?
) : InitialParams

/*
 * Start parameters for training settings, made parcelable by @Parcelize and carrying just a source
 * string.
 */
package com.welvivex.settings.api.model

import com.welvivex.navigation.presentation.InitialParams

import kotlinx.parcelize.Parcelize

@Parcelize
data class TrainingSettingsParams(
    val source: String
) : InitialParams

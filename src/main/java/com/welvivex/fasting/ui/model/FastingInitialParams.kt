/*
 * InitialParams implementation made parcelable by @Parcelize, with an optional source that
 * defaults to null.
 */
package com.welvivex.fasting.ui.model

import com.welvivex.navigation.presentation.InitialParams
import kotlinx.parcelize.Parcelize

@Parcelize
data class FastingInitialParams(
    val source: String? = null
) : InitialParams

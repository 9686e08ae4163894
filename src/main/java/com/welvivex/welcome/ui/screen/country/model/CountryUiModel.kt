/*
 * Parcelable country data that can travel as navigation InitialParams; only mask may be null.
 */
package com.welvivex.welcome.ui.screen.country.model

import com.welvivex.navigation.presentation.InitialParams
import kotlinx.parcelize.Parcelize

@Parcelize
data class CountryUiModel(
    val id: String,
    val flag: String,
    val code: String,
    val name: String,
    val mask: String?,
    val affinity: List<String>
) : InitialParams

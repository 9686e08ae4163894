/*
 * Parcelable launch argument carrying the FAQ category this screen opens with.
 */
package com.welvivex.faq.ui.screen.faq

import com.welvivex.faq.ui.screen.faq.model.FaqCategoryUiModel
import com.welvivex.navigation.presentation.InitialParams

import kotlinx.android.parcel.Parcelize

@Parcelize
data class FaqInitialParams(
    val category: FaqCategoryUiModel
) : InitialParams

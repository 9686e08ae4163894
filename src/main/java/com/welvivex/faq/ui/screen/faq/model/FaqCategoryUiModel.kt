/*
 * @Parcelize generates the Parcelable code, so this category can be placed in a Bundle.
 */
package com.welvivex.faq.ui.screen.faq.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FaqCategoryUiModel(
    val id: String,
    val name: String,
    val image: String
) : Parcelable

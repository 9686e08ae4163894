/*
 * Holds a title and two Int values, icon and background, for one action.
 */
package com.welvivex.home.ui.model

data class ActionHomeUiModel(
    val title: String,
    val icon: Int,
    val background: Int,
)

/*
 * Holds display values for one catalog dish entry, including two delete flags.
 */
package com.welvivex.alternatives.ui.screen.catalog.model

data class DishUiModel(
    val image: String?,
    val title: CharSequence,
    val nutrients: String,
    val deleteAvailable: Boolean,
    val shownDelete: Boolean
)

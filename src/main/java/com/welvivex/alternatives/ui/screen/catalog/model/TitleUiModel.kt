/*
 * Carries one integer resource id for a catalog title entry.
 */
package com.welvivex.alternatives.ui.screen.catalog.model

data class TitleUiModel(val titleRes: Int)

/*
 * Wraps one nutrient progress row as a list item tied to the nutrient progress row layout, and
 * creates a ProgressNutrientViewHolder to display it.
 */
package com.welvivex.alternatives.ui.screen.rations

import android.view.View
import com.welvivex.alternatives.ui.R
import com.welvivex.fasting.ui.screen.history.model.ProgressNutrientUiModel
import com.welvivex.base.presentation.base.AdapterItemModel

data class ProgressNutrientAdapterModel(
    val progressNutrient: ProgressNutrientUiModel
) : AdapterItemModel(R.layout.item_ration_nutrient_progress_layout) {

    override fun viewHolder(view: View): ProgressNutrientViewHolder =
        ProgressNutrientViewHolder(view)
}

/*
 * Wraps a ProgressNutrientUiModel as a list item that uses the nutrient progress layout and
 * creates a ProgressNutrientViewHolder for views inflated from it.
 */
package com.welvivex.fasting.ui.screen.history.item

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.fasting.ui.R
import com.welvivex.fasting.ui.screen.history.model.ProgressNutrientUiModel

data class ProgressNutrientAdapterModel(
    val progressNutrient: ProgressNutrientUiModel
) : AdapterItemModel(layoutRes = R.layout.item_ration_nutrient_progress_layout) {

    override fun viewHolder(view: View): ProgressNutrientViewHolder =
        ProgressNutrientViewHolder(view)
}

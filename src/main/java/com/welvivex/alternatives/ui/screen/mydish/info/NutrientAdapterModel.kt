/*
 * Pairs one nutrient with the item_edit_dish_nutrient layout so a list adapter can render it as a
 * row.
 */
package com.welvivex.alternatives.ui.screen.mydish.info

import android.view.View
import com.welvivex.alternatives.ui.R
import com.welvivex.alternatives.ui.screen.mydish.info.model.NutrientUiModel
import com.welvivex.base.presentation.base.AdapterItemModel

data class NutrientAdapterModel(
    val nutrient: NutrientUiModel
) : AdapterItemModel(R.layout.item_edit_dish_nutrient) {

    /**
     * Each call builds a new holder over the given view.
     */
    override fun viewHolder(view: View): NutrientViewHolder {
        return NutrientViewHolder(view)
    }
}

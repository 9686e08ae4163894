/*
 * Wraps a NutrientUiModel as an item_nutrient_layout list item built by NutrientViewHolder; unlike
 * the other item models it is a plain class, so equality is by reference.
 */
package com.welvivex.alternatives.ui.screen.dish

import android.view.View
import com.welvivex.alternatives.ui.R
import com.welvivex.alternatives.ui.screen.dish.model.NutrientUiModel
import com.welvivex.base.presentation.base.AdapterItemModel

class NutrientAdapterModel(
    val nutrientUiModel: NutrientUiModel
) : AdapterItemModel(R.layout.item_nutrient_layout) {

    override fun viewHolder(view: View): NutrientViewHolder =
        NutrientViewHolder(view)
}

/*
 * Adapter entry for a meal choice row that pairs a MealActionUiModel with item_meal_select_layout
 * and creates a MealActionViewHolder for the inflated view.
 */
package com.welvivex.alternatives.ui.screen.rations

import android.view.View

import com.welvivex.alternatives.ui.R
import com.welvivex.alternatives.ui.screen.rations.model.MealActionUiModel
import com.welvivex.base.presentation.base.AdapterItemModel

data class MealActionAdapterItemModel(
    val mealUiModel: MealActionUiModel
) : AdapterItemModel(R.layout.item_meal_select_layout) {

    /**
     * This property is declared in the body, so data-class equality and copy ignore it, and it can
     * be set after the item is built.
     */
    var onMealClickListener: (() -> Unit)? = null

    override fun viewHolder(view: View): MealActionViewHolder {
        return MealActionViewHolder(view)
    }
}

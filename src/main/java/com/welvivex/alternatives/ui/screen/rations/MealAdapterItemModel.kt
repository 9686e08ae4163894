/*
 * Adapter entry for a meal progress row that pairs a MealUiModel with item_meal_progress_layout
 * and creates a MealViewHolder.
 */
package com.welvivex.alternatives.ui.screen.rations

import android.view.View

import com.welvivex.alternatives.ui.R
import com.welvivex.alternatives.ui.screen.rations.model.MealUiModel
import com.welvivex.base.presentation.base.AdapterItemModel

data class MealAdapterItemModel(
    val meal: MealUiModel
) : AdapterItemModel(R.layout.item_meal_progress_layout){

    /**
     * This property sits in the body, so equals, hashCode and copy of this data class leave it
     * out.
     */
    var onClickListener: (() -> Unit)? = null

    override fun viewHolder(view: View): MealViewHolder {
        return MealViewHolder(view)
    }
}

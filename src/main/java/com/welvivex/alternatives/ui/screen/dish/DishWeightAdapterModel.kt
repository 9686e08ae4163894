/*
 * List item that shows a DishWeightUiModel in the weight-entry layout through
 * DishWeightViewHolder, and carries the callback that receives the entered weight.
 */
package com.welvivex.alternatives.ui.screen.dish

import android.view.View
import com.welvivex.alternatives.ui.R
import com.welvivex.alternatives.ui.screen.dish.model.DishWeightUiModel
import com.welvivex.base.presentation.base.AdapterItemModel

data class DishWeightAdapterModel(
    val dishWeightUiModel: DishWeightUiModel,
) : AdapterItemModel(R.layout.item_wieght_dish_layout) {

    /**
     * Declared in the body, not the constructor, so it is left out of the data class equals,
     * hashCode and copy; bind passes it each parsed weight, or null for text that is not a number.
     */
    var onValueChangedListener: ((Double?) -> Unit)? = null

    override fun viewHolder(view: View) = DishWeightViewHolder(view)

}

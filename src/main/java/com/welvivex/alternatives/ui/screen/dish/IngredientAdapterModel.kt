/*
 * List item that shows an IngredientUiModel in the ingredient layout through IngredientViewHolder;
 * as a data class, two items are equal when their ingredientUiModel values are equal.
 */
package com.welvivex.alternatives.ui.screen.dish

import android.view.View
import com.welvivex.alternatives.ui.R
import com.welvivex.alternatives.ui.screen.dish.model.IngredientUiModel
import com.welvivex.base.presentation.base.AdapterItemModel

data class IngredientAdapterModel(
    val ingredientUiModel: IngredientUiModel
) : AdapterItemModel(R.layout.item_ingredient_layout) {

    override fun viewHolder(view: View) = IngredientViewHolder(view)
}

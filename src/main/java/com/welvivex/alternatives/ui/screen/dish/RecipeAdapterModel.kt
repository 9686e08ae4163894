/*
 * Wraps a RecipeUiModel as a data-class list item tied to item_recipe_layout, creating a
 * RecipeViewHolder for each view it is given.
 */
package com.welvivex.alternatives.ui.screen.dish

import android.view.View
import com.welvivex.alternatives.ui.R
import com.welvivex.alternatives.ui.screen.dish.model.RecipeUiModel
import com.welvivex.base.presentation.base.AdapterItemModel

data class RecipeAdapterModel(
    val recipeUiModel: RecipeUiModel
) : AdapterItemModel(R.layout.item_recipe_layout) {

    override fun viewHolder(view: View): RecipeViewHolder =
        RecipeViewHolder(view)
}

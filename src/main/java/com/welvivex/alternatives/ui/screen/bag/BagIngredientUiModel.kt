/*
 * Adapter row model wrapping an IngredientModel, drawn with the ingredient item layout and bound
 * by the BagIngredientViewHolder it creates.
 */
package com.welvivex.alternatives.ui.screen.bag

import android.view.View
import com.welvivex.alternatives.api.model.IngredientModel
import com.welvivex.alternatives.ui.R
import com.welvivex.base.presentation.base.AdapterItemModel

data class BagIngredientUiModel(
    val bagIngredient: IngredientModel,
) : AdapterItemModel(R.layout.ration_ingredient_item_view) {

    /**
     * Set after construction; the view holder calls it with the ingredient after flipping its
     * checked flag.
     */
    var onIngredientClickListener: ((IngredientModel) -> Unit)? = null

    override fun viewHolder(view: View): BagIngredientViewHolder {
        return BagIngredientViewHolder(view)
    }
}

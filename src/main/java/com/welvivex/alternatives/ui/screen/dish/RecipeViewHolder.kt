/*
 * Shows one recipe step: bind copies the order and text fields of the model's recipeUiModel into
 * the two text views of the row layout.
 */
package com.welvivex.alternatives.ui.screen.dish

import android.view.View
import android.widget.TextView
import com.welvivex.alternatives.ui.R
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.unsafeLazy
import kotlinx.android.extensions.LayoutContainer

class RecipeViewHolder(override val containerView: View) :
    BaseViewHolder<RecipeAdapterModel>(containerView),
    LayoutContainer {

    private val dishRecipeOrderTextView by unsafeLazy<TextView> { containerView.findViewById(R.id.dishRecipeOrderTextView) }
    private val dishRecipeDescriptionTextView by unsafeLazy<TextView> { containerView.findViewById(R.id.dishRecipeDescriptionTextView) }

    /**
     * Both texts are overwritten on every bind, so a recycled row never keeps the previous step's
     * values.
     */
    override fun bind(item: RecipeAdapterModel) {
        dishRecipeOrderTextView.text = item.recipeUiModel.order
        dishRecipeDescriptionTextView.text = item.recipeUiModel.text
    }
}

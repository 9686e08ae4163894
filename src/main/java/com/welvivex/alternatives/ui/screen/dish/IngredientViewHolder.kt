/*
 * Shows one ingredient row as two text views, a title and a value, both read from the
 * ingredientUiModel held by an IngredientAdapterModel.
 */
package com.welvivex.alternatives.ui.screen.dish

import android.view.View
import android.widget.TextView
import com.welvivex.alternatives.ui.R
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.bind
import kotlinx.android.extensions.LayoutContainer

class IngredientViewHolder(override val containerView: View) :
    BaseViewHolder<IngredientAdapterModel>(containerView), LayoutContainer {

    private val dishIngredientTitleTextView by bind<TextView>(R.id.dishIngredientTitleTextView)
    private val dishIngredientValueTextView by bind<TextView>(R.id.dishIngredientValueTextView)

    /**
     * Both texts are set on every call, so a recycled holder never keeps the title or value of its
     * previous item.
     */
    override fun bind(item: IngredientAdapterModel) {
        dishIngredientTitleTextView.text = item.ingredientUiModel.title
        dishIngredientValueTextView.text = item.ingredientUiModel.value
    }
}

/*
 * Wraps a HighlightFitnessUiModel as a list item on item_results_fitness_layout and returns a
 * HighlightFitnessViewHolder.
 */
package com.welvivex.training.ui.screen.result

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.training.ui.R
import com.welvivex.training.ui.screen.result.model.HighlightFitnessUiModel

data class HighlightFitnessAdapterModel(
    val highlightFitnessUiModel: HighlightFitnessUiModel
) : AdapterItemModel(R.layout.item_results_fitness_layout) {

    /**
     * Receives the proposed new value; while null, plus and minus taps do nothing. It sits outside
     * the constructor, so data-class equality ignores it.
     */
    var onTryChangeValue: ((Int) -> Unit)? = null

    override fun viewHolder(view: View) = HighlightFitnessViewHolder(view)
}

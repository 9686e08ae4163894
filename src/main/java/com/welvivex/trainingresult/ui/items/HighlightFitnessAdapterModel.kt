/*
 * Wraps a HighlightFitnessUiModel as a list item for item_results_fitness_layout, bound by
 * HighlightFitnessViewHolder, and carries a callback that receives proposed new values.
 */
package com.welvivex.trainingresult.ui.items

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.trainingresult.ui.R
import com.welvivex.trainingresult.ui.model.HighlightFitnessUiModel

data class HighlightFitnessAdapterModel(
    val highlightFitnessUiModel: HighlightFitnessUiModel
) : AdapterItemModel(R.layout.item_results_fitness_layout) {

    /**
     * Declared outside the constructor, so it is not part of the data class's equals, hashCode or
     * copy; while null, plus and minus clicks do nothing.
     */
    var onTryChangeValue: ((Int) -> Unit)? = null

    override fun viewHolder(view: View): HighlightFitnessViewHolder {
        return HighlightFitnessViewHolder(view)
    }
}

/*
 * Wraps a HighlightUiModel as a list item inflated from item_results_layout; its views are bound
 * by a HighlightViewHolder created for each inflated view.
 */
package com.welvivex.trainingresult.ui.items

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.trainingresult.ui.R
import com.welvivex.trainingresult.ui.model.HighlightUiModel

data class HighlightAdapterModel(
    val highlightUiModel: HighlightUiModel
) : AdapterItemModel(R.layout.item_results_layout) {

    override fun viewHolder(view: View): HighlightViewHolder {
        return HighlightViewHolder(view)
    }
}

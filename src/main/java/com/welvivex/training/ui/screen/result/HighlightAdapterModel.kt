/*
 * Wraps a HighlightUiModel as a list item tied to the item_results_layout layout, and returns a
 * HighlightViewHolder around a given view.
 */
package com.welvivex.training.ui.screen.result

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.training.ui.R
import com.welvivex.training.ui.screen.result.model.HighlightUiModel

data class HighlightAdapterModel(
    val highlightUiModel: HighlightUiModel
) : AdapterItemModel(R.layout.item_results_layout) {

    override fun viewHolder(view: View) = HighlightViewHolder(view)
}

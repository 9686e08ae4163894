/*
 * Wraps one HighlightUiModel as a list item tied to the item_completed_highlight layout, and
 * creates a HighlightViewHolder for views built from that layout.
 */
package com.welvivex.history.ui.screen.completed

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.history.ui.R
import com.welvivex.history.ui.screen.completed.model.HighlightUiModel

internal data class HighlightAdapterModel(
    val highlightUiModel: HighlightUiModel
) : AdapterItemModel(R.layout.item_completed_highlight) {

    override fun viewHolder(view: View): HighlightViewHolder {
        return HighlightViewHolder(view)
    }

}

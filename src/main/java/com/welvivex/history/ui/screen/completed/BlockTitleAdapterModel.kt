/*
 * Wraps a BlockTitleUiModel as a list item tied to the completed block-title layout, and creates a
 * BlockTitleViewHolder for views inflated from that layout.
 */
package com.welvivex.history.ui.screen.completed

import android.view.View

import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.history.ui.R
import com.welvivex.history.ui.screen.completed.model.BlockTitleUiModel

data class BlockTitleAdapterModel(
    val blockTitleUiModel: BlockTitleUiModel
) : AdapterItemModel(R.layout.item_completed_block_title) {
    override fun viewHolder(view: View): BlockTitleViewHolder =
        BlockTitleViewHolder(
            view
        )
}

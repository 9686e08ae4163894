/*
 * Wraps one TagUiModel as a list item that uses item_tag_layout and is created and bound through a
 * TagViewHolder.
 */
package com.welvivex.alternatives.ui.screen.dish

import android.view.View
import com.welvivex.alternatives.ui.R
import com.welvivex.alternatives.ui.screen.dish.model.TagUiModel
import com.welvivex.base.presentation.base.AdapterItemModel

data class TagAdapterModel(
    val tagUiModel: TagUiModel
) : AdapterItemModel(R.layout.item_tag_layout) {
    override fun viewHolder(view: View): TagViewHolder = TagViewHolder(view)
}

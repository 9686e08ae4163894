/*
 * Groups a dish's tags into one row; the nested items are shown by TagsViewHolder's inner list.
 */
package com.welvivex.alternatives.ui.screen.dish

import android.view.View
import com.welvivex.alternatives.ui.R
import com.welvivex.base.presentation.base.AdapterItemModel

class TagsAdapterModel(
    val tags: List<AdapterItemModel>
) : AdapterItemModel(R.layout.item_tags_layout) {
    override fun viewHolder(view: View): TagsViewHolder = TagsViewHolder(view)
}

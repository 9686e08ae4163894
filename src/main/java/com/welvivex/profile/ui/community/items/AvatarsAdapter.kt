package com.welvivex.profile.ui.community.items

import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.BaseAdapter

internal class AvatarsAdapter : BaseAdapter() {

    // Practically endless list when items are submitted; getItem wraps positions around them
    override fun getItemCount(): Int = if (currentList.isEmpty()) 0 else Int.MAX_VALUE

    /**
     * Positions wrap around the submitted list: with three avatars, position 7 shows item 1.
     */
    override fun getItem(position: Int): AdapterItemModel =
        currentList[position % currentList.size]
}

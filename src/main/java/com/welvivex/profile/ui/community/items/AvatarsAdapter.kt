package com.welvivex.profile.ui.community.items

import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.BaseAdapter

internal class AvatarsAdapter : BaseAdapter() {

    // Practically endless list; getItem wraps positions around the submitted items
    override fun getItemCount(): Int = Int.MAX_VALUE

    /**
     * Positions wrap around the submitted list: with three avatars, position 7 shows item 1.
     */
    override fun getItem(position: Int): AdapterItemModel =
        currentList[position % currentList.size]
}

/*
 * Adapter model for one story bubble on the home screen.
 */
package com.welvivex.stories.ui.items

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.stories.ui.R

data class StoryHomeAdapterItem(
    val id: String,
    val imageUrl: String,
    val isRead: Boolean,
) : AdapterItemModel(R.layout.item_home_story) {
    /**
     * Declared in the body rather than the constructor, so it takes no part in the data class
     * equals and hashCode.
     */
    var onClickAction: (() -> Unit)? = null

    override fun viewHolder(view: View): StoryHomeViewHolder {
        return StoryHomeViewHolder(view)
    }
}

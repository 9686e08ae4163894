/*
 * Chat card model for layout item_community_chat, bound by CommunityChatViewHolder; the join click
 * handler is a mutable field declared outside the constructor, so equals, hashCode and copy ignore
 * it.
 */
package com.welvivex.profile.ui.community.items

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.profile.ui.R

data class CommunityChatAdapterItem(
    val imageUrl: String,
    val title: String,
    val locked: Boolean,
    val description: String?,
    val buttonTitle: String
) : AdapterItemModel(R.layout.item_community_chat) {

    override fun viewHolder(view: View): CommunityChatViewHolder {
        return CommunityChatViewHolder(view)
    }

    var onJoinClickListener: (() -> Unit)? = null
}

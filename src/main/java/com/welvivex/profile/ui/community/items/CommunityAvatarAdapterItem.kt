/*
 * Row model holding avatar image URLs for layout item_community_avatar; CommunityAvatarViewHolder
 * loads them into that layout's ImageViews in order.
 */
package com.welvivex.profile.ui.community.items

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.profile.ui.R

internal data class CommunityAvatarAdapterItem(
    val avatars: List<String>
) : AdapterItemModel(R.layout.item_community_avatar) {
    override fun viewHolder(view: View): CommunityAvatarViewHolder {
        return CommunityAvatarViewHolder(view)
    }
}

/*
 * Row model grouping avatar items for layout item_community_avatar_list;
 * CommunityAvatarListViewHolder submits these groups to its horizontally scrolling, wrapping
 * avatar carousel.
 */
package com.welvivex.profile.ui.community.items

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.profile.ui.R

internal data class CommunityAvatarListAdapterItem(
    val avatars: List<CommunityAvatarAdapterItem>
) : AdapterItemModel(R.layout.item_community_avatar_list) {

    override fun viewHolder(view: View): CommunityAvatarListViewHolder {
        return CommunityAvatarListViewHolder(view)
    }
}

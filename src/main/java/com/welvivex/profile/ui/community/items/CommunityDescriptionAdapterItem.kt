/*
 * Describes a plain description row that pairs the item_community_description layout with
 * CommunityDescriptionViewHolder, which viewHolder builds for the given view.
 */
package com.welvivex.profile.ui.community.items

import android.view.View

import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.profile.ui.R

data class CommunityDescriptionAdapterItem(
    val description: String
) : AdapterItemModel(R.layout.item_community_description) {

    override fun viewHolder(view: View): CommunityDescriptionViewHolder {
        return CommunityDescriptionViewHolder(view)
    }
}

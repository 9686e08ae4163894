/*
 * Describes a list entry that shows a user avatar from an image URL. It is tied to the user avatar
 * layout and builds its own view holder type.
 */
package com.welvivex.training.ui.screen.program

import android.view.View

import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.training.ui.R

data class UserAvatarAdapterItem(
    val imageUrl: String,
) : AdapterItemModel(R.layout.item_user_avatar) {

    override fun viewHolder(view: View): UserAvatarViewHolder = UserAvatarViewHolder(view)

}

/*
 * Binds one avatar row by loading the item's image URL into the layout's avatar image view through
 * ImageLoader; the holder keeps no state beyond its container view.
 */
package com.welvivex.training.ui.screen.program

import android.view.View

import com.google.android.material.imageview.ShapeableImageView
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.image.ImageLoader
import com.welvivex.training.ui.R

import kotlinx.android.extensions.LayoutContainer

class UserAvatarViewHolder(
    override val containerView: View,
) : BaseViewHolder<UserAvatarAdapterItem>(containerView), LayoutContainer {

    override fun bind(item: UserAvatarAdapterItem) = with(item) {
        // The view is looked up twice, once for with and once for draw, so the layout must contain
        // a ShapeableImageView with this id.
        ImageLoader.with(containerView.findViewById<ShapeableImageView>(R.id.avatarImageView))
            .load(imageUrl)
            .draw(containerView.findViewById<ShapeableImageView>(R.id.avatarImageView))
    }
}

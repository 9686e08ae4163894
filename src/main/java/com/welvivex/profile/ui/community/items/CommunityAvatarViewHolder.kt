/*
 * Loads one group's avatar URLs into the ImageView children of avatarsContainer, pairing the nth
 * ImageView with the nth URL and skipping other child views; each image is requested at low
 * priority.
 */
package com.welvivex.profile.ui.community.items

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.bumptech.glide.Priority
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.image.ImageLoader
import com.welvivex.base.presentation.utils.unsafeLazy
import com.welvivex.profile.ui.R
import kotlinx.android.extensions.LayoutContainer

internal class CommunityAvatarViewHolder(override val containerView: View) :
    BaseViewHolder<CommunityAvatarAdapterItem>(containerView), LayoutContainer {

    private var avatarIndex = 0
    private val avatarsContainer by unsafeLazy { containerView.findViewById<ConstraintLayout>(R.id.avatarsContainer) }

    override fun bind(item: CommunityAvatarAdapterItem) {
        // Reset on every bind because holders are reused; item.avatars must hold at least as many
        // URLs as the container has ImageView children.
        avatarIndex = 0

        for (index in 0 until avatarsContainer.childCount) {
            val child = avatarsContainer.getChildAt(index)

            if (child is ImageView) {
                load(item.avatars[avatarIndex++], child)
            }
        }
    }

    private fun load(imageUrl: String, imageView: ImageView) {
        ImageLoader.with(imageView)
            .load(imageUrl)
            .priority(Priority.LOW)
            .draw(imageView, {
                // Visibility is set here rather than in bind, so it waits until the loader invokes
                // this callback.
                imageView.isVisible = true
                false
            })
    }
}

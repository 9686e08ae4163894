/*
 * Binds one home story item. It loads the item's image, forwards clicks on the whole row to the
 * item's action and reflects the read flag in the root view's selected state.
 */
package com.welvivex.stories.ui.items

import android.view.View
import android.widget.ImageView
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.image.ImageLoader
import com.welvivex.base.presentation.utils.unsafeLazy
import com.welvivex.stories.ui.R
import kotlinx.android.extensions.LayoutContainer

class StoryHomeViewHolder(
    override val containerView: View
) : BaseViewHolder<StoryHomeAdapterItem>(containerView), LayoutContainer {

    private val storyImageView by unsafeLazy { containerView.findViewById<ImageView>(R.id.storyImageView) }

    override fun bind(item: StoryHomeAdapterItem) {
        // The action is read at click time, so a null action makes the click do nothing. Each bind
        // replaces the previous listener.
        containerView.setOnClickListener { item.onClickAction?.invoke() }
        ImageLoader.with(storyImageView)
            .load(item.imageUrl)
            .draw(storyImageView)
        itemView.isSelected = item.isRead
    }
}

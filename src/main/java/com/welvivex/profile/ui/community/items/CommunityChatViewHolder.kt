/*
 * Fills a community chat row from a CommunityChatAdapterItem: its title, its description, a join
 * button that shows a lock icon for locked items, and an image loaded at high priority. The four
 * views are looked up on first use in bind and kept for later rebinds of the recycled row.
 */
package com.welvivex.profile.ui.community.items

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Priority
import com.google.android.material.button.MaterialButton
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.image.ImageLoader
import com.welvivex.base.presentation.utils.dip
import com.welvivex.base.presentation.utils.setTextOrGone
import com.welvivex.base.presentation.utils.unsafeLazy
import com.welvivex.profile.ui.R

import kotlinx.android.extensions.LayoutContainer

class CommunityChatViewHolder(
    override val containerView: View
) : BaseViewHolder<CommunityChatAdapterItem>(containerView), LayoutContainer {

    private val title by unsafeLazy { containerView.findViewById<TextView>(R.id.title) }
    private val description by unsafeLazy { containerView.findViewById<TextView>(R.id.description) }
    private val buttonJoin by unsafeLazy { containerView.findViewById<MaterialButton>(R.id.buttonJoin) }
    private val imageView by unsafeLazy { containerView.findViewById<ImageView>(R.id.imageView) }

    override fun bind(item: CommunityChatAdapterItem) {
        title.text = item.title
        description.setTextOrGone(item.description)
        buttonJoin.apply {
            text = item.buttonTitle
            // Set to null when unlocked, so a recycled row never keeps the previous item's lock
            // icon.
            icon = if (item.locked) ContextCompat.getDrawable(itemView.context, R.drawable.ic_locker) else null
            setOnClickListener { item.onJoinClickListener?.invoke() }
            // The lock icon takes up part of the end padding
            val rightPadding = if (item.locked) paddingWithDrawable else defaultPadding
            // When locked, the start padding is dip(12) and the end padding is dip(4). Otherwise
            // both sides are dip(12). Top and bottom are always 0.
            setPadding(defaultPadding, 0, rightPadding, 0)
        }
        ImageLoader.with(imageView)
            .load(item.imageUrl)
            .priority(Priority.HIGH)
            .draw(imageView)
    }

    companion object {
        /**
         * Computed once and shared by every holder of this class.
         */
        private val paddingWithDrawable = dip(4)
        private val defaultPadding = dip(12)
    }
}

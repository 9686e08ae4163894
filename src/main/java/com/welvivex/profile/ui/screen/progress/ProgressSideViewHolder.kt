/*
 * Binds one side of the new photo progress entry to its row: the side's title, its photo or
 * placeholder, and a tap that reaches the model's listener.
 */
package com.welvivex.profile.ui.screen.progress

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.image.ImageLoader
import com.welvivex.base.presentation.utils.unsafeLazy
import com.welvivex.profile.ui.R
import kotlinx.android.extensions.LayoutContainer

class ProgressSideViewHolder(
    override val containerView: View
) : BaseViewHolder<ProgressSideAdapterModel>(containerView), LayoutContainer {

    private val progressSideImageView by unsafeLazy { containerView.findViewById<ImageView>(R.id.progressSideImageView) }
    private val progressSideTitleTextView by unsafeLazy { containerView.findViewById<TextView>(R.id.progressSideTitleTextView) }

    override fun bind(item: ProgressSideAdapterModel) {
        val side = item.progressSide
        progressSideTitleTextView.text = side.title
        // The photo taken for this side, or the side's placeholder figure until there is one.
        side.photoFile?.let { file ->
            ImageLoader.with(progressSideImageView).load(file).crop().draw(progressSideImageView)
        } ?: progressSideImageView.setImageResource(side.placeholder)
        // The listener is read from the item when the tap happens, not at bind. A null listener
        // makes the tap do nothing, and a listener set after bind still takes effect.
        containerView.setOnClickListener { item.onSideClickListener?.invoke() }
    }
}

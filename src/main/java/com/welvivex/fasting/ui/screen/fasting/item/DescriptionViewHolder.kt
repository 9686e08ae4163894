/*
 * Renders one description row from its adapter model. Text and emoji go into two text views, an
 * optional drawable overlays the container, and taps go to the model's callback.
 */
package com.welvivex.fasting.ui.screen.fasting.item

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.unsafeLazy
import com.welvivex.fasting.ui.R
import kotlinx.android.extensions.LayoutContainer

class DescriptionViewHolder(override val containerView: View) :
    BaseViewHolder<DescriptionAdapterModel>(containerView), LayoutContainer {

    /**
     * Looked up on first use and then reused for every later bind of this holder.
     */
    private val descriptionContainerView by unsafeLazy {
        containerView.findViewById<FrameLayout>(R.id.descriptionContainerView)
    }

    private val descriptionTextView by unsafeLazy {
        containerView.findViewById<TextView>(R.id.descriptionTextView)
    }

    private val descriptionEmojiView by unsafeLazy {
        containerView.findViewById<TextView>(R.id.descriptionEmojiView)
    }

    override fun bind(item: DescriptionAdapterModel) {
        descriptionTextView.text = item.description.text

        descriptionEmojiView.text = item.description.emoji

        // Set to null when there is no overlay, which clears any overlay left from an item bound
        // earlier.
        descriptionContainerView.foreground =
            item.description.overlayRes?.let { ContextCompat.getDrawable(containerView.context, it) }

        itemView.setOnClickListener {
            // Read when the click happens, so a callback set after binding still fires.
            item.onClick?.invoke()
        }
    }
}

/*
 * Binds an article row in which isDisabled overrides the other flags: a disabled row takes no
 * clicks, hides its subtitle and highlight, shows its disabled text and fades the card.
 */
package com.welvivex.marathon.ui.content.course.items

import android.view.View
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.image.ImageLoader
import com.welvivex.base.presentation.utils.setTextOrGone
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.marathon.ui.R
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_marathon_article.*

class MarathonArticleViewHolder(override val containerView: View) :
    BaseViewHolder<MarathonArticleAdapterItem>(containerView),
    LayoutContainer {

    override fun bind(item: MarathonArticleAdapterItem) {
        // Views are recycled, so a disabled row clears the listener; otherwise a reused view would
        // still invoke the earlier item's callback.
        if (!item.isDisabled)
            containerView.setOnClickListener { item.onClickListener?.invoke() }
        else
            containerView.setOnClickListener(null)
        titleTextView.text = item.title
        subtitleTextView.visibleIf { !item.isDisabled && !item.subtitle.isNullOrBlank() }
        subtitleTextView.text = item.subtitle
        disabledTextView.setTextOrGone(item.disabledText)
        // Runs after setTextOrGone, so isDisabled rather than the text has the last say on this
        // view's visibility.
        disabledTextView.visibleIf { item.isDisabled }
        // Both branches assign alpha, so a reused view never keeps the faded 0.5 left by a
        // disabled item.
        cardView.alpha =
            if (item.isDisabled) DISABLED_ALPHA else ENABLED_ALPHA
        checkedImageView.visibleIf { item.isChecked }
        selectedView.visibleIf { item.isHighlighted && !item.isDisabled }
        divider.visibleIf { !item.isLast }
        ImageLoader.with(imageView)
            .load(item.imageUrl)
            .fit()
            .crop()
            .setPlaceHolder(R.drawable.default_placeholder)
            .draw(imageView)
    }

    companion object {
        private const val DISABLED_ALPHA = 0.5f
        private const val ENABLED_ALPHA = 1.0f
    }
}

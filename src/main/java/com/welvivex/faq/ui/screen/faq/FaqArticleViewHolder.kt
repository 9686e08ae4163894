/*
 * Fills one article row with its title and makes the whole row clickable.
 */
package com.welvivex.faq.ui.screen.faq

import android.view.View
import android.widget.TextView
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.faq.ui.R
import kotlinx.android.extensions.LayoutContainer

class FaqArticleViewHolder(override val containerView: View) :
    BaseViewHolder<FaqArticleAdapterModel>(containerView), LayoutContainer {

    override fun bind(item: FaqArticleAdapterModel) {
        containerView.findViewById<TextView>(R.id.faqArticleTitleTextView).text =
            item.model.title

        // The callback is read only when the row is tapped, so a null listener makes the tap do
        // nothing. Each bind replaces the previous click handler.
        containerView.setOnClickListener { item.onArticleClickListener?.invoke() }
    }
}

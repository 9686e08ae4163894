/*
 * Shows a title row: bind writes the item's title into titleTextView, which the synthetic import
 * resolves inside containerView through LayoutContainer.
 */
package com.welvivex.marathon.ui.content.course.items

import android.view.View
import com.welvivex.base.presentation.base.BaseViewHolder
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_marathon_article_title.*

class MarathonArticleTitleViewHolder(override val containerView: View) :
    BaseViewHolder<MarathonArticleTitleAdapterItem>(containerView),
    LayoutContainer {

    override fun bind(item: MarathonArticleTitleAdapterItem) {
        titleTextView.text = item.title
    }
}

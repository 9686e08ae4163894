/*
 * Shows a description row: bind copies the item's description into descriptionTextView, which the
 * synthetic import finds inside containerView because the class implements LayoutContainer.
 */
package com.welvivex.marathon.ui.content.course.items

import android.view.View
import com.welvivex.base.presentation.base.BaseViewHolder
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_marathon_article_description.*

class MarathonArticleDescriptionViewHolder(override val containerView: View) :
    BaseViewHolder<MarathonArticleDescriptionAdapterItem>(containerView),
    LayoutContainer {

    override fun bind(item: MarathonArticleDescriptionAdapterItem) {
        descriptionTextView.text = item.description
    }
}

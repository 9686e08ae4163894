/*
 * Models a plain description row: it names the item_marathon_article_description layout and builds
 * MarathonArticleDescriptionViewHolder to show the description there.
 */
package com.welvivex.marathon.ui.content.course.items

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.marathon.ui.R

data class MarathonArticleDescriptionAdapterItem(
    val description: String,
) : AdapterItemModel(R.layout.item_marathon_article_description) {
    override fun viewHolder(view: View): MarathonArticleDescriptionViewHolder =
        MarathonArticleDescriptionViewHolder(view)
}

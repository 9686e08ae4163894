/*
 * Models a title row tied to the item_marathon_article_title layout; viewHolder builds
 * MarathonArticleTitleViewHolder, which puts the title into it.
 */
package com.welvivex.marathon.ui.content.course.items

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.marathon.ui.R

data class MarathonArticleTitleAdapterItem(
    val title: String,
) : AdapterItemModel(R.layout.item_marathon_article_title) {
    override fun viewHolder(view: View): MarathonArticleTitleViewHolder = MarathonArticleTitleViewHolder(view)
}

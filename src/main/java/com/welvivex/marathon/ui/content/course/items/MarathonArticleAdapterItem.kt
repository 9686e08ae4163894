/*
 * Models one article row for the item_marathon_article layout; viewHolder hands the inflated view
 * to MarathonArticleViewHolder, which binds these fields.
 */
package com.welvivex.marathon.ui.content.course.items

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.marathon.ui.R

data class MarathonArticleAdapterItem(
    val title: String,
    val imageUrl: String,
    val subtitle: String?,
    val disabledText: String?,
    val isHighlighted: Boolean,
    val isChecked: Boolean,
    val isDisabled: Boolean,
    val isLast: Boolean,
) : AdapterItemModel(R.layout.item_marathon_article) {
    override fun viewHolder(view: View): MarathonArticleViewHolder = MarathonArticleViewHolder(view)

    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it and a copied item
     * starts with a null listener.
     */
    var onClickListener: (() -> Unit)? = null
}

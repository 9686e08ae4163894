/*
 * Wraps one FAQ article as a list item that uses item_faq_article and creates FaqArticleViewHolder
 * for it.
 */
package com.welvivex.faq.ui.screen.faq

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.faq.ui.R
import com.welvivex.faq.ui.screen.faq.model.FaqArticleUiModel

data class FaqArticleAdapterModel(
    val model: FaqArticleUiModel
) : AdapterItemModel(R.layout.item_faq_article) {

    /**
     * This property is declared outside the constructor, so it is not part of the data class
     * equals or hashCode.
     */
    var onArticleClickListener: (() -> Unit)? = null

    override fun viewHolder(view: View) = FaqArticleViewHolder(view)
}

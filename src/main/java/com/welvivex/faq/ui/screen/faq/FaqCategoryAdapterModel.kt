/*
 * Wraps one FAQ category as a list item that uses item_faq_category and creates
 * FaqCategoryViewHolder for it.
 */
package com.welvivex.faq.ui.screen.faq

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.faq.ui.R
import com.welvivex.faq.ui.screen.faq.model.FaqCategoryUiModel

data class FaqCategoryAdapterModel(
    val faqCategoryUiModel: FaqCategoryUiModel
) : AdapterItemModel(R.layout.item_faq_category) {

    /**
     * This property is declared outside the constructor, so it is left out of the data class
     * equals and hashCode.
     */
    var onCategoryClickListener: (() -> Unit)? = null

    override fun viewHolder(view: View) = FaqCategoryViewHolder(view)
}

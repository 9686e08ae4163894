/*
 * Fills one category tile with its image and name and makes the whole tile clickable. The tile
 * takes a single grid column in FaqAdapter.
 */
package com.welvivex.faq.ui.screen.faq

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.image.ImageLoader
import com.welvivex.faq.ui.R
import kotlinx.android.extensions.LayoutContainer

class FaqCategoryViewHolder(override val containerView: View) :
    BaseViewHolder<FaqCategoryAdapterModel>(containerView), LayoutContainer {

    override fun bind(item: FaqCategoryAdapterModel) {
        val model = item.faqCategoryUiModel

        // The same category ImageView is looked up twice, once to start the loader chain and once
        // as the draw target. fit and crop are applied before drawing.
        ImageLoader.with(containerView.findViewById<ImageView>(R.id.faqCategoryImageView))
            .load(model.image)
            .fit()
            .crop()
            .draw(containerView.findViewById<ImageView>(R.id.faqCategoryImageView))

        containerView.findViewById<TextView>(R.id.faqCategoryTitleTextView).text =
            model.name

        // The listener is read only at tap time, so if none is set the tap does nothing. Rebinding
        // a recycled view replaces the handler.
        containerView.setOnClickListener { item.onCategoryClickListener?.invoke() }
    }
}

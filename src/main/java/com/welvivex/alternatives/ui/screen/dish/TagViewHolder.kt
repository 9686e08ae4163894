/*
 * Renders a single tag by writing tagUiModel.tagName into its text view.
 */
package com.welvivex.alternatives.ui.screen.dish

import android.view.View
import android.widget.TextView
import com.welvivex.alternatives.ui.R
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.unsafeLazy
import kotlinx.android.extensions.LayoutContainer

class TagViewHolder(override val containerView: View) :
    BaseViewHolder<TagAdapterModel>(containerView),
    LayoutContainer {

    /**
     * Resolved through unsafeLazy, so the lookup waits until bind first touches the view.
     */
    private val dishTagNameTextView by unsafeLazy<TextView> {
        containerView.findViewById(
            R.id.dishTagNameTextView
        )
    }

    /**
     * Each bind replaces the previous tag name on a recycled row.
     */
    override fun bind(item: TagAdapterModel) {
        dishTagNameTextView.text = item.tagUiModel.tagName
    }
}

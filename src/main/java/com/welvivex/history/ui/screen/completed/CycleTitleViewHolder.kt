/*
 * Binds a cycle title row in the completed list by copying the title from the item's
 * cycleTitleUiModel into a single text view.
 */
package com.welvivex.history.ui.screen.completed

import android.view.View
import android.widget.TextView
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.unsafeLazy
import com.welvivex.history.ui.R
import kotlinx.android.extensions.LayoutContainer

class CycleTitleViewHolder(override val containerView: View) :
    BaseViewHolder<CycleTitleAdapterModel>(containerView), LayoutContainer {

    /**
     * The findViewById lookup runs through unsafeLazy, so later binds reuse the same view.
     */
    private val cycleTitleView: TextView by unsafeLazy { containerView.findViewById<TextView>(R.id.cycleTitleView) }

    override fun bind(item: CycleTitleAdapterModel) {
        cycleTitleView.text = item.cycleTitleUiModel.title
    }
}

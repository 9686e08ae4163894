/*
 * View holder for the history title row, whose model carries no data to show.
 */
package com.welvivex.fit.ui.screen.item

import android.view.View
import com.welvivex.base.presentation.base.BaseViewHolder
import kotlinx.android.extensions.LayoutContainer

class HistoryTitleViewHolder(override val containerView: View) :
    BaseViewHolder<HistoryTitleAdapterModel>(containerView), LayoutContainer {

    /**
     * Nothing is set here, so the row keeps whatever its layout defines.
     */
    override fun bind(item: HistoryTitleAdapterModel) {
        // no-op
    }
}

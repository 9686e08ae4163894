/*
 * Binds a title row: it sets the title text and turns the dark background on or off for each item.
 */
package com.welvivex.history.ui.screen.history

import android.view.View
import android.widget.TextView
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.bind
import com.welvivex.history.ui.R
import kotlinx.android.extensions.LayoutContainer

class HistoryTitleViewHolder(override val containerView: View) : BaseViewHolder<HistoryTitleAdapterModel>(containerView), LayoutContainer {

    private val historyTitleView by bind<TextView>(R.id.historyTitleView)

    override fun bind(item: HistoryTitleAdapterModel) {
        historyTitleView.text = item.historyTitleUiModel.title

        if (item.historyTitleUiModel.needShowBackground) {
            containerView.setBackgroundResource(R.color.super_dark)
        } else {
            // Clearing the background is needed because holders are recycled. Without it, a dark
            // background from an earlier item would stay on a row that should have none.
            containerView.background = null
        }
    }
}

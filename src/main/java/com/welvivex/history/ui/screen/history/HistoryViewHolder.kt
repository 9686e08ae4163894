/*
 * Binds one completed training row: title, date, optional rate, a line of highlight chips, the
 * current-week background and the tap handler. Every field is set on every bind, because holders
 * are reused for other trainings.
 */
package com.welvivex.history.ui.screen.history

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.setTextOrGone
import com.welvivex.base.presentation.utils.unsafeLazy
import com.welvivex.history.ui.R
import kotlinx.android.extensions.LayoutContainer

/**
 * One completed training of the history; tapping it opens the training.
 */
class HistoryViewHolder(override val containerView: View) :
    BaseViewHolder<HistoryAdapterModel>(containerView), LayoutContainer {

    /**
     * The views are looked up once, on first use, and reused afterwards.
     */
    private val historyItemTitleView by unsafeLazy { containerView.findViewById<TextView>(R.id.historyItemTitleView) }
    private val historyItemDateView by unsafeLazy { containerView.findViewById<TextView>(R.id.historyItemDateView) }
    private val historyItemRateView by unsafeLazy { containerView.findViewById<TextView>(R.id.historyItemRateView) }
    private val historyItemHighlightsView by unsafeLazy {
        containerView.findViewById<LinearLayout>(R.id.historyItemHighlightsView)
    }

    override fun bind(item: HistoryAdapterModel) {
        val model = item.historyUiModel
        historyItemTitleView.text = model.title
        historyItemDateView.text = model.completeDateAsString
        historyItemRateView.setTextOrGone(model.rate)
        // Recycled holders keep their previous highlights, so the row is refilled on every bind.
        historyItemHighlightsView.removeAllViews()
        model.highlights.forEach { highlight ->
            val view = View.inflate(containerView.context, R.layout.item_history_training_highlight, null) as TextView
            view.text = highlight.title
            // Icon on the start side only; zero leaves the other sides without a drawable.
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(highlight.imageResId, 0, 0, 0)
            // A null color keeps the layout's text color, since each chip is freshly inflated.
            highlight.color?.let { view.setTextColor(it) }
            historyItemHighlightsView.addView(view)
        }
        // Both branches are needed: a reused holder would otherwise keep the previous row's
        // background.
        if (model.needShowBackground) {
            containerView.setBackgroundResource(R.color.super_dark)
        } else {
            containerView.background = null
        }
        // With no listener, a tap does nothing.
        containerView.setOnClickListener { item.completedTrainingListener?.invoke() }
    }
}

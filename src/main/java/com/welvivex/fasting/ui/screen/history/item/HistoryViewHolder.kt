/*
 * Binds one HistoryAdapterModel into a history row. Four progress and rotation multipliers go to a
 * HistoryProgressView, and the preformatted time strings go to text views. Child views are
 * resolved from containerView through unsafeLazy delegates.
 */
package com.welvivex.fasting.ui.screen.history.item

import android.view.View
import android.widget.TextView

import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.setTextOrGone
import com.welvivex.base.presentation.utils.unsafeLazy
import com.welvivex.fasting.ui.R
import com.welvivex.fasting.ui.view.HistoryProgressView

import kotlinx.android.extensions.LayoutContainer

class HistoryViewHolder(override val containerView: View) :
    BaseViewHolder<HistoryAdapterModel>(containerView), LayoutContainer {

    private val historyProgressView by unsafeLazy { requireNotNull(containerView).findViewById<HistoryProgressView>(R.id.historyProgressView) }
    private val historyDateStartTextView by unsafeLazy { requireNotNull(containerView).findViewById<TextView>(R.id.historyDateStartTextView) }
    private val historyDateEndTextView by unsafeLazy { requireNotNull(containerView).findViewById<TextView>(R.id.historyDateEndTextView) }
    private val historyDurationTextView by unsafeLazy { requireNotNull(containerView).findViewById<TextView>(R.id.historyDurationTextView) }
    private val historyDateEatTextView by unsafeLazy { requireNotNull(containerView).findViewById<TextView>(R.id.historyDateEatTextView) }

    override fun bind(item: HistoryAdapterModel) {
        with(item.history) {
            historyProgressView.setFastingProgressMultiplier(fastingProgress)
            historyProgressView.setFastingRotationMultiplier(fastingRotationMultiplier)
            historyProgressView.setEatingProgressMultiplier(eatingProgress)
            historyProgressView.setEatingRotationMultiplier(eatingRotationMultiplier)
            historyDateStartTextView.text = fastingStartTime
            historyDateEndTextView.text = fastingEndTime
            historyDurationTextView.text = fastingDuration
            // Only the eaten-duration text goes through setTextOrGone. The three fields above are
            // always assigned.
            historyDateEatTextView.setTextOrGone(eatenDurationTimeText)
        }
        // The listener is replaced on every bind and reads the action at click time, so a recycled
        // holder does not keep an earlier item's callback.
        containerView.setOnClickListener { item.onHistoryClickedAction?.invoke() }
        // A null action disables the row, so taps on it are not delivered as clicks.
        containerView.isEnabled = item.onHistoryClickedAction != null
    }
}

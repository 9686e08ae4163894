/*
 * Shows one StepUiModel in a steps history row: three text views get the step's title, value and
 * distance, and a divider is shown or removed according to isDividerShow. The views are found by
 * id through unsafeLazy delegates instead of in the constructor, and bind writes every one of them
 * on each call, so a reused holder shows no values left over from an earlier item.
 */
package com.welvivex.fit.ui.screen.item

import android.view.View
import android.widget.TextView
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.unsafeLazy
import com.welvivex.fit.ui.R
import kotlinx.android.extensions.LayoutContainer

class StepViewHolder(override val containerView: View) :
    BaseViewHolder<StepAdapterModel>(containerView), LayoutContainer {

    private val historyTitleTextView by unsafeLazy {
        containerView.findViewById<TextView>(R.id.historyTitleTextView)
    }

    private val historyValueTextView by unsafeLazy {
        containerView.findViewById<TextView>(R.id.historyValueTextView)
    }

    private val historyDistanceTextView by unsafeLazy {
        containerView.findViewById<TextView>(R.id.historyDistanceTextView)
    }

    private val historyDivider by unsafeLazy { containerView.findViewById<View>(R.id.historyDivider) }

    override fun bind(item: StepAdapterModel) {
        historyTitleTextView.setText(item.step.title)
        historyValueTextView.setText(item.step.value)
        historyDistanceTextView.setText(item.step.distance)
        // GONE rather than INVISIBLE, so a hidden divider takes no space in the row.
        historyDivider.visibility = if (item.step.isDividerShow) View.VISIBLE else View.GONE
    }
}

/*
 * Binds a steps card row, choosing by whether the item's count is null. A non-null count shows the
 * connected view with the count and a goal progress bar; a null count shows the not-connected view
 * with a connect button.
 */
package com.welvivex.plan.ui.item

import android.view.View
import android.widget.TextView

import com.google.android.material.progressindicator.LinearProgressIndicator
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.plan.ui.R

class StepsGoogleFitViewHolder(view: View) : BaseViewHolder<StepsGoogleFitAdapterItem>(view) {
    override fun bind(item: StepsGoogleFitAdapterItem) {
        if (item.itemsCount != null) {
            itemView.findViewById<View>(R.id.groupConnected).visibility = View.VISIBLE
            itemView.findViewById<View>(R.id.groupNotConnected).visibility = View.GONE
            itemView.setOnClickListener {
                item.onClick?.invoke()
            }
            // Shows the goal as a suffix, so a count of 4200 with a goal of 10000 reads as 4200 /
            // 10000 and fills the bar to 42 percent.
            itemView.findViewById<TextView>(R.id.stepsCountTotal).text = "/ ${item.goal}"
            itemView.findViewById<TextView>(R.id.stepsCount).text = item.itemsCount.toString()
            itemView.findViewById<LinearProgressIndicator>(R.id.currentStepsProgress).apply {
                max = item.goal
                progress = item.itemsCount
            }
        } else {
            itemView.findViewById<View>(R.id.groupConnected).visibility = View.GONE
            itemView.findViewById<View>(R.id.groupNotConnected).visibility = View.VISIBLE
            // Clears any row-wide listener left by an earlier connected bind, since holders are
            // reused; here only the connect button reacts to clicks.
            itemView.setOnClickListener(null)
            itemView.findViewById<View>(R.id.connectFitButton).setOnClickListener {
                item.onClick?.invoke()
            }
        }
    }
}

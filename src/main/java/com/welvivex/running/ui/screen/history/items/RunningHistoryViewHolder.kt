/*
 * Fills a history row from a RunningHistoryAdapterItem: each bind finds the progress bar and four
 * text views, copies the item's values into them, and sends row clicks to the item's callback.
 */
package com.welvivex.running.ui.screen.history.items

import android.view.View
import android.widget.TextView
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.running.ui.R
import com.welvivex.running.ui.view.RunningCircularProgressBar

class RunningHistoryViewHolder(view: View) : BaseViewHolder<RunningHistoryAdapterItem>(view) {
    override fun bind(item: RunningHistoryAdapterItem) {
        // The views are looked up again on every bind rather than cached in the holder.
        val progressBar = itemView.findViewById<RunningCircularProgressBar>(R.id.runningCircularProgressBar)
        val distance = itemView.findViewById<TextView>(R.id.distanceTextView)
        val startDate = itemView.findViewById<TextView>(R.id.startDateTextView)
        val duration = itemView.findViewById<TextView>(R.id.durationTextView)
        val averageSpeed = itemView.findViewById<TextView>(R.id.averageSpeedTextView)
        progressBar.setProgress(item.progress)
        distance.text = item.distance
        startDate.text = item.startDate
        duration.text = item.duration
        averageSpeed.text = item.averageSpeed
        // onItemClick is read when the click happens, so a callback set after binding still runs,
        // and a null callback makes the click do nothing.
        itemView.setOnClickListener {
            item.onItemClick?.invoke()
        }
    }
}

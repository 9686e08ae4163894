/*
 * Carries one run's display-ready values for a history list row and creates its view holder.
 */
package com.welvivex.running.ui.screen.history.items

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.running.ui.R

data class RunningHistoryAdapterItem(
    val progress: Float,
    val distance: String,
    val startDate: String,
    val duration: String,
    val averageSpeed: String
) : AdapterItemModel(R.layout.running_history_item) {
    override fun viewHolder(view: View) = RunningHistoryViewHolder(view)
    /**
     * Because this callback is declared outside the constructor, it is left out of equals,
     * hashCode and copy.
     */
    var onItemClick: (() -> Unit)? = null
}

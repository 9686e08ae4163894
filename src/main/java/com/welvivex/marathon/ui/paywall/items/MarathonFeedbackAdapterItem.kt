/*
 * Carries one image URL as a row for the feedback layout; as a data class, two items with the same
 * URL are equal.
 */
package com.welvivex.marathon.ui.paywall.items

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.marathon.ui.R

data class MarathonFeedbackAdapterItem(val imageUrl: String) : AdapterItemModel(R.layout.item_marathon_feedback) {
    override fun viewHolder(view: View): MarathonFeedbackViewHolder = MarathonFeedbackViewHolder(view)
}

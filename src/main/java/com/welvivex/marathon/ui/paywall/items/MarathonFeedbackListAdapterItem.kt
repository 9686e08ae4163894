/*
 * Groups nested row models into one row whose holder pages through them; it is not a data class,
 * so equality is by instance, not content.
 */
package com.welvivex.marathon.ui.paywall.items

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.marathon.ui.R

class MarathonFeedbackListAdapterItem(val items: List<AdapterItemModel>) : AdapterItemModel(R.layout.item_marathon_feedback_list) {
    override fun viewHolder(view: View): MarathonFeedbackListViewHolder = MarathonFeedbackListViewHolder(view)
}

/*
 * Pairs a total-participants value with its item layout resource and supplies the view holder that
 * displays that value.
 */
package com.welvivex.marathon.ui.paywall.items

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.marathon.ui.R
import com.welvivex.marathon.ui.paywall.models.TotalParticipantsUiModel

data class TotalParticipantsAdapterModel(
        val totalParticipants: TotalParticipantsUiModel
) : AdapterItemModel(R.layout.item_marathon_paywall_total_participants) {
    /**
     * Each call wraps the given view in a new holder; the text is filled in later by bind.
     */
    override fun viewHolder(view: View): TotalParticipantsViewHolder {
        return TotalParticipantsViewHolder(view)
    }
}

/*
 * Wraps a ParticipantUiModel as a row using item_marathon_participant_short_info, whose views
 * ParticipantViewHolder creates.
 */
package com.welvivex.marathon.ui.marathon

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.marathon.ui.R
import com.welvivex.marathon.ui.marathon.model.ParticipantUiModel

data class ParticipantAdapterModel(
    val participantUiModel: ParticipantUiModel
) : AdapterItemModel(R.layout.item_marathon_participant_short_info) {
    override fun viewHolder(view: View) = ParticipantViewHolder(view)
}

/*
 * Binds one participant row: each bind copies the participant value and the total count from the
 * item's participantUiModel into two TextViews. The TextViews are looked up in containerView the
 * first time they are used and are then reused on later binds.
 */
package com.welvivex.marathon.ui.marathon

import android.view.View
import android.widget.TextView
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.unsafeLazy
import com.welvivex.marathon.ui.R
import kotlinx.android.extensions.LayoutContainer

class ParticipantViewHolder(override val containerView: View) : BaseViewHolder<ParticipantAdapterModel>(containerView), LayoutContainer {

    private val subHeaderParticipantId by unsafeLazy { containerView.findViewById<TextView>(R.id.subHeaderParticipantId) }
    private val participantCount by unsafeLazy { containerView.findViewById<TextView>(R.id.participantCount) }

    override fun bind(item: ParticipantAdapterModel) {
        subHeaderParticipantId.setText(item.participantUiModel.participant)
        participantCount.setText(item.participantUiModel.totalCount)
    }
}

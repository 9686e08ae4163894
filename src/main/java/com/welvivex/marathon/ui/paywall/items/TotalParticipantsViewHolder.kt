/*
 * Shows a total-participants list item by writing its ready-made value text into a single TextView
 * found by id inside the item's view.
 */
package com.welvivex.marathon.ui.paywall.items

import android.view.View
import android.widget.TextView
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.unsafeLazy
import com.welvivex.marathon.ui.R
import kotlinx.android.extensions.LayoutContainer

class TotalParticipantsViewHolder(
        override val containerView: View
) : BaseViewHolder<TotalParticipantsAdapterModel>(containerView), LayoutContainer {

    /**
     * The lookup sits behind a delegate, so it runs when the field is first read rather than at
     * construction.
     */
    private val totalParticipantsValueTextView by unsafeLazy {
        requireNotNull(containerView).findViewById<TextView>(R.id.totalParticipantsValueTextView)
    }

    /**
     * Copies the value text as it is, with no formatting or fallback here.
     */
    override fun bind(item: TotalParticipantsAdapterModel) {
        totalParticipantsValueTextView.text = item.totalParticipants.valueText
    }

}

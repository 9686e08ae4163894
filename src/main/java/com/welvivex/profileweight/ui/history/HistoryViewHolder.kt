/*
 * Binds a history row by filling its title and value, showing the divider only when the model asks
 * for it, and setting up the swipe-to-delete root view with the item's callbacks. Child views are
 * found on first use and cached for the life of the holder.
 */
package com.welvivex.profileweight.ui.history

import android.view.View
import android.widget.TextView
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.unsafeLazy
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.base.presentation.view.SwipeDeleteView
import com.welvivex.profileweight.ui.R
import kotlinx.android.extensions.LayoutContainer

class HistoryViewHolder(
    override val containerView: View
) : BaseViewHolder<HistoryAdapterModel>(containerView), LayoutContainer {

    /**
     * Lazy, so findViewById runs once per holder rather than on every bind.
     */
    private val historyTitleTextView: Lazy<TextView> = unsafeLazy {
        containerView.findViewById(R.id.historyTitleTextView)
    }

    private val historyValueTextView: Lazy<TextView> = unsafeLazy {
        containerView.findViewById(R.id.historyValueTextView)
    }

    private val divider: Lazy<View> = unsafeLazy {
        containerView.findViewById(R.id.divider)
    }

    override fun bind(item: HistoryAdapterModel) {
        val historyModel = item.historyUiModel
        historyTitleTextView.value.text = historyModel.title
        historyValueTextView.value.text = historyModel.value
        divider.value visibleIf { historyModel.needDivider }
        // The layout root must be a SwipeDeleteView, or this cast throws ClassCastException.
        with(containerView as SwipeDeleteView) {
            // Holders are reused across rows, so each bind resets the delete state and reassigns
            // all three callbacks from the current item, replacing those of the previous row.
            forceShowReadyForDelete(false)
            enableMotion(true)
            setMotionListener(item.onMotionListener)
            setOnDeleteShownListener(item.onDeleteShownListener)
            setOnDeleteClickListener(item.onHistoryDelete)
        }
    }
}

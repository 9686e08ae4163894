/*
 * Binds the empty-history row by sending its start-training button taps to the model's
 * onStartTrainingClick callback.
 */
package com.welvivex.history.ui.screen.history

import android.view.View
import android.widget.Button
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.unsafeLazy
import com.welvivex.history.ui.R
import kotlinx.android.extensions.LayoutContainer

class HistoryEmptyViewHolder(
    override val containerView: View
) : BaseViewHolder<HistoryEmptyAdapterModel>(containerView), LayoutContainer {

    /**
     * Found on first use and then reused by later binds of this holder.
     */
    private val emptyStartTrainingButton by unsafeLazy {
        containerView.findViewById<Button>(R.id.emptyStartTrainingButton)
    }

    override fun bind(item: HistoryEmptyAdapterModel) {
        // The callback is read when tapped, and each bind replaces the listener, so a recycled
        // holder calls only its latest model.
        emptyStartTrainingButton.setOnClickListener {
            item.onStartTrainingClick?.invoke()
        }
    }
}

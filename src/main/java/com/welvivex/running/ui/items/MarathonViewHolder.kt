/*
 * Binds a marathon card row to its progress view and history button.
 */
package com.welvivex.running.ui.items

import android.view.View
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.running.ui.R
import com.welvivex.running.ui.view.RunningProgressSmallView

internal class MarathonViewHolder(view: View) : BaseViewHolder<MarathonAdapterItem>(view) {
    override fun bind(item: MarathonAdapterItem) {
        val progressView = itemView.findViewById<RunningProgressSmallView>(R.id.progressView)
        val historyButton = itemView.findViewById<View>(R.id.historyView)

        progressView.setState(item.state)

        // The listeners read the callbacks at click time, so callbacks set after bind still apply,
        // and a null callback makes the click do nothing. Each rebind replaces both listeners.
        progressView.setOnClickListener {
            item.onClickAction?.invoke()
        }
        historyButton.setOnClickListener {
            item.onHistoryClickAction?.invoke()
        }
    }
}

/*
 * Binds a SchemeAdapterModel into the scheme row: text, colour and ring progress come from its
 * SchemeUiModel, and a tap runs its click action.
 */
package com.welvivex.fasting.ui.screen.schemes.item

import android.view.View
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.unsafeLazy
import com.welvivex.fasting.ui.R
import com.welvivex.fasting.ui.view.SchemeView
import kotlinx.android.extensions.LayoutContainer
import android.widget.TextView

class SchemeViewHolder(override val containerView: View) :
    BaseViewHolder<SchemeAdapterModel>(containerView), LayoutContainer {

    /**
     * Each child view is looked up only on first access and then reused, so the lookup is not
     * repeated on later binds.
     */
    private val schemeProgressView by unsafeLazy {
        containerView.findViewById<SchemeView>(R.id.schemeProgressView)
    }

    private val schemeMultiplierTextView by unsafeLazy {
        containerView.findViewById<TextView>(R.id.schemeMultiplierTextView)
    }

    private val schemeTitleTextView by unsafeLazy {
        containerView.findViewById<TextView>(R.id.schemeTitleTextView)
    }

    override fun bind(item: SchemeAdapterModel) {
        item.scheme.apply {
            // The same colour is applied to the multiplier text and the ring's fasting colour.
            schemeMultiplierTextView.setTextColor(color)
            schemeMultiplierTextView.text = value
            schemeTitleTextView.text = title

            schemeProgressView.setProgressMultiplier(fastingMultiplier)
            schemeProgressView.setFastingColor(color)
        }

        // The listener is set again on every bind, so a recycled holder calls the current item's
        // action. The action is read at tap time, so it can still be set after bind.
        containerView.setOnClickListener {
            item.schemeClickAction?.invoke()
        }
    }
}

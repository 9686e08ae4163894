/*
 * Puts a row's feature string into the row's TextView.
 */
package com.welvivex.marathon.ui.paywall.items

import android.view.View
import android.widget.TextView
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.marathon.ui.R
import kotlinx.android.extensions.LayoutContainer

class MarathonFeatureViewHolder(override val containerView: View) :
    BaseViewHolder<MarathonFeatureAdapterItem>(containerView), LayoutContainer {

    override fun bind(item: MarathonFeatureAdapterItem) {
        // The TextView is looked up again on every bind rather than kept in a field, so each
        // rebind repeats the search.
        containerView.findViewById<TextView>(R.id.featureTextView).text = item.feature
    }
}

/*
 * Holds one feature string as a list row bound to the feature layout; as a data class, rows with
 * equal strings are equal.
 */
package com.welvivex.marathon.ui.paywall.items

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.marathon.ui.R

data class MarathonFeatureAdapterItem(val feature: String) : AdapterItemModel(R.layout.item_marathon_feature) {
    override fun viewHolder(view: View): MarathonFeatureViewHolder = MarathonFeatureViewHolder(view)
}

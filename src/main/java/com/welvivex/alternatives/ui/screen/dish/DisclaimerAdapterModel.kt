/*
 * Describes a disclaimer row that carries no data beyond its layout and holder.
 */
package com.welvivex.alternatives.ui.screen.dish

import android.view.View
import com.welvivex.alternatives.ui.R
import com.welvivex.base.presentation.base.AdapterItemModel

/**
 * A plain class, so two instances compare by identity.
 */
class DisclaimerAdapterModel : AdapterItemModel(R.layout.item_disclaimer_layout) {
    override fun viewHolder(view: View): DisclaimerViewHolder = DisclaimerViewHolder(view)
}

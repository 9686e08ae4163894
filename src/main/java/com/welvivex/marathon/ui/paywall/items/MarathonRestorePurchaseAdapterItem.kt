/*
 * Row model for the restore-purchase entry, holding a click callback the caller assigns after
 * construction; left null, taps do nothing.
 */
package com.welvivex.marathon.ui.paywall.items

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.marathon.ui.R

class MarathonRestorePurchaseAdapterItem : AdapterItemModel(R.layout.item_marathon_restore_purchase) {

    var restorePurchaseAction: (() -> Unit)? = null

    override fun viewHolder(view: View) = MarathonRestorePurchaseViewHolder(view)
}

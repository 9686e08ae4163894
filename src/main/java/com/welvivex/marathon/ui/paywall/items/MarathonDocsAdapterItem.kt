/*
 * Wraps one license model as a list row tied to the docs layout, and viewHolder builds the holder
 * that shows its text.
 */
package com.welvivex.marathon.ui.paywall.items

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.marathon.ui.R
import com.welvivex.marathon.ui.marathon.model.LicenseUiModel

data class MarathonDocsAdapterItem(val license: LicenseUiModel) : AdapterItemModel(R.layout.item_marathon_docs) {
    override fun viewHolder(view: View): MarathonDocsViewHolder = MarathonDocsViewHolder(view)
}

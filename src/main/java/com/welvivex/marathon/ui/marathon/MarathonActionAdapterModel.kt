/*
 * Wraps an ActionUiModel as an item_marathon_action row. The click callback sits outside the
 * constructor, so it is left out of equality.
 */
package com.welvivex.marathon.ui.marathon

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.marathon.ui.R
import com.welvivex.marathon.ui.marathon.model.ActionUiModel

data class MarathonActionAdapterModel(
    val actionUiModel: ActionUiModel
) : AdapterItemModel(R.layout.item_marathon_action) {

    var onActionClickListener: (() -> Unit)? = null

    override fun viewHolder(view: View) = MarathonActionViewHolder(view)
}

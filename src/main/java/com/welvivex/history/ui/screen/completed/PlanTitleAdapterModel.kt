/*
 * A list item with no data for the item_completed_title layout. It only supplies that layout and
 * its PlanTitleViewHolder.
 */
package com.welvivex.history.ui.screen.completed

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.history.ui.R

internal class PlanTitleAdapterModel : AdapterItemModel(R.layout.item_completed_title) {

    override fun viewHolder(view: View): PlanTitleViewHolder {
        return PlanTitleViewHolder(view)
    }

}

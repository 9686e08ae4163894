/*
 * Same as the plain progress item, except it uses the ration layout and holder, so both can show
 * one progress model in different places.
 */
package com.welvivex.fasting.ui.item

import android.view.View

import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.fasting.ui.R

class FastingProgressForRationAdapterModel(
    val fastingProgressUiModel: FastingProgressUiModel
) : AdapterItemModel(R.layout.item_fasting_progress_for_ration) {
    /**
     * Optional tap callback; it stays null until assigned.
     */
    var onItemClickListener: (() -> Unit)? = null
    override fun viewHolder(view: View): FastingProgressForRationViewHolder {
        return FastingProgressForRationViewHolder(view)
    }
}

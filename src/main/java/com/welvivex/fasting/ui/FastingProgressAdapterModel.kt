/*
 * List item for the progress card in item_fasting_progress. It is a plain class, so two items are
 * equal only if they are the same instance.
 */
package com.welvivex.fasting.ui

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel

class FastingProgressAdapterModel(
        val fastingProgressUiModel: FastingProgressUiModel
) : AdapterItemModel(layoutRes = R.layout.item_fasting_progress) {

    var onItemClickListener: (() -> Unit)? = null

    override fun viewHolder(view: View): FastingProgressViewHolder {
        return FastingProgressViewHolder(view)
    }
}

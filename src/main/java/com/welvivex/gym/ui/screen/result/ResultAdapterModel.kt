/*
 * Wraps one ResultUiModel as an adapter item bound to the item_result layout and creates the
 * ResultViewHolder that displays it.
 */
package com.welvivex.gym.ui.screen.result

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.gym.ui.R
import com.welvivex.gym.ui.screen.result.model.ResultUiModel

data class ResultAdapterModel(val resultUiModel: ResultUiModel) : AdapterItemModel(R.layout.item_result) {

    override fun viewHolder(view: View): ResultViewHolder = ResultViewHolder(view)
}

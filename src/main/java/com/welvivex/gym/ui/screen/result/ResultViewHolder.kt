/*
 * Fills one item_result row from a ResultAdapterModel by copying the wrapped ResultUiModel's title
 * and value strings into two text views reached through synthetic layout accessors.
 */
package com.welvivex.gym.ui.screen.result

import android.view.View
import com.welvivex.base.presentation.base.BaseViewHolder
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_result.*

class ResultViewHolder(override val containerView: View) : BaseViewHolder<ResultAdapterModel>(containerView), LayoutContainer {

    override fun bind(item: ResultAdapterModel) {
        val uiModel = item.resultUiModel
        resultTitleView.text = uiModel.title
        resultValueView.text = uiModel.value
    }

}

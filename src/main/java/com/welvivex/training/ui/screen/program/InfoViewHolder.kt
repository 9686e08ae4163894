/*
 * Binds an info row from its ui model: title, divider, value text in the model's colour and an
 * optional leading icon tinted to match.
 */
package com.welvivex.training.ui.screen.program

import android.view.View
import androidx.core.content.ContextCompat
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.training.ui.R
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_program_info.view.*

class InfoViewHolder(override val containerView: View) :
    BaseViewHolder<InfoAdapterModel>(containerView), LayoutContainer {

    override fun bind(item: InfoAdapterModel) {
        val uiModel = item.infoUiModel
        containerView.infoTitleView.text = uiModel.title
        containerView.infoDividerView.visibleIf { uiModel.needDivider }

        containerView.infoValueView.apply {
            text = uiModel.value
            setTextColor(uiModel.color)

            // isGym picks the gym or home drawable; mutate keeps the tint from being shared with
            // other uses of that drawable.
            val drawable = if (uiModel.needIcon) {
                ContextCompat.getDrawable(
                    context,
                    if (uiModel.isGym) R.drawable.ic_training_in_gym else R.drawable.ic_training_at_home
                )?.mutate()?.apply {
                    setTint(uiModel.color)
                }
            } else null

            // Setting null clears any icon left from an earlier bind of this view.
            setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        }
    }
}

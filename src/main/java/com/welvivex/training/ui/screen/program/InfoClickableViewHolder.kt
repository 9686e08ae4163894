/*
 * Binds the clickable row's title, value and divider, and sends taps on the whole row to the
 * model's callback.
 */
package com.welvivex.training.ui.screen.program

import android.view.View
import android.widget.TextView
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.bind
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.training.ui.R
import kotlinx.android.extensions.LayoutContainer

class InfoClickableViewHolder(override val containerView: View) :
    BaseViewHolder<InfoClickableAdapterModel>(containerView), LayoutContainer {

    override fun bind(item: InfoClickableAdapterModel) {
        bind<TextView>(R.id.infoTitleView).value.text = item.title
        bind<View>(R.id.infoDividerView).value.visibleIf { item.needDivider }
        bind<TextView>(R.id.infoValueView).value.text = item.value
        // The callback is read at tap time, so one set after binding still fires; a null callback
        // makes the tap do nothing.
        containerView.setOnClickListener { item.onClickListener?.invoke() }
    }
}

package com.welvivex.debug.presentation.ui

import android.view.View
import android.widget.RadioButton
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.debug.presentation.R
import com.welvivex.debug.presentation.ui.model.EnvironmentUiModel

/**
 * One backend environment of the debug menu: its name, checked when it is the selected one; a tap
 * selects it.
 */
class EnvironmentViewHolder(view: View) : BaseViewHolder<EnvironmentUiModel>(view) {

    override fun bind(item: EnvironmentUiModel) {
        itemView.findViewById<RadioButton>(R.id.environmentName).apply {
            text = item.name
            isChecked = item.selected
            setOnClickListener { item.onDomainClickListener?.invoke(item.domainModel) }
        }
    }
}

/*
 * Binds one clickable text row: taps anywhere on the row call the model's optional callback, and
 * the model's text fills the TextView.
 */
package com.welvivex.settings.ui.gym

import android.view.View
import android.widget.TextView

import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.bind
import com.welvivex.settings.presentation.R

import kotlinx.android.extensions.LayoutContainer

class TrainingSettingsExcludeViewHolder(
    override val containerView: View
) : BaseViewHolder<TrainingSettingsExcludeAdapterModel>(containerView), LayoutContainer {

    override fun bind(item: TrainingSettingsExcludeAdapterModel) {
        // With the safe call, a model without a callback makes the tap a no-op.
        containerView.setOnClickListener { item.onClickListener?.invoke() }
        bind<TextView>(R.id.textView).value.text = item.text
    }
}

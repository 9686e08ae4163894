/*
 * Binds a RepeatsUiModel into a set row. It hides the weight views, shows the order and a
 * pluralized repeats count, and wires the info button to the model's listener. The description
 * shows only when the placeholder title is non-blank. Last, updateState maps the in-progress and
 * done flags to a SetItemView state.
 */
package com.welvivex.gym.ui.screen.exercise

import android.view.View
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.gym.ui.R
import com.welvivex.gym.ui.screen.exercise.model.RepeatsUiModel
import com.welvivex.gym.ui.view.SetItemView
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.set_layout.view.*

class RepeatsViewHolder(
    override val containerView: View
): BaseViewHolder<RepeatsAdapterModel>(containerView), LayoutContainer {

    override fun bind(item: RepeatsAdapterModel) = with(item.repeatsUiModel) {
        with(containerView) {
            // Hidden on every bind, so a recycled row never keeps weight views from an earlier
            // bind.
            setWeightGroup.visibleIf { false }
            setWeightRepeatsView.visibleIf { false }

            setOrderView.text = position.toString()

            // The repeats count is both the plural quantity and the format argument, so 1 picks
            // the singular form and 5 the plural form showing 5.
            setValueView.text = itemView.resources.getQuantityString(
                R.plurals.plurals_repeats,
                item.repeatsUiModel.repeats,
                item.repeatsUiModel.repeats
            )
            setValueView.visibleIf { true }

            // The listener is read at tap time, so one set after bind still works; while it is
            // null a tap does nothing.
            setButtonInfo.setOnClickListener { item.onInfoClickListener?.invoke(placeholder) }
            setButtonInfo.visibleIf { placeholder.canShowPlaceholder() }
            descriptionTextView.text = placeholder.title
            descriptionTextView.visibleIf { !placeholder.title.isNullOrBlank() }

            updateState(item.repeatsUiModel)
        }
    }

    // inProgress is checked before isDone, so a set flagged as both shows IN_PROGRESS; if the
    // container is not a SetItemView no state is applied.
    private fun updateState(item: RepeatsUiModel) {
        val state = when {
            item.inProgress -> SetItemView.State.IN_PROGRESS
            item.isDone -> SetItemView.State.FINISHED
            else -> SetItemView.State.NOT_STARTED
        }
        (containerView as? SetItemView)?.setState(state)
    }
}

/*
 * Binds one WeightAdapterModel to a set row. The init block fixes the row to its weight layout
 * once, then bind fills the row from the WeightUiModel and routes view events to the item's
 * callbacks, each passing the step model. The typed weight is restored from tempWeight while the
 * change listener is detached and reattached afterwards, so only later user edits reach
 * onWeightChangeListener.
 */
package com.welvivex.gym.ui.screen.exercise

import android.view.View
import android.view.inputmethod.EditorInfo
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.makeGone
import com.welvivex.base.presentation.utils.makeVisible
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.gym.ui.R
import com.welvivex.gym.ui.screen.exercise.model.WeightUiModel
import com.welvivex.gym.ui.view.SetItemView
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.set_layout.view.*

class WeightViewHolder(override val containerView: View) :
    BaseViewHolder<WeightAdapterModel>(containerView), LayoutContainer {

    // Runs once per holder rather than on each bind, since this holder only binds weight rows.
    init {
        containerView.setWeightRepeatsView.makeVisible()
        containerView.setValueView.makeGone()
        containerView.setWeightGroup.makeVisible()
    }

    override fun bind(item: WeightAdapterModel) {
        val weightUiModel = item.weightUiModel
        updateState(weightUiModel)

        containerView.setOrderView.text = weightUiModel.position.toString()
        // The hint shows the stored weight, while the field's text is set from tempWeight further
        // down.
        containerView.setWeightEnterView.hint = weightUiModel.weight.toString()

        // The first repeats picks the plural form and the second fills its format argument, so
        // repeats 1 and repeats 5 can get different wording.
        val repeatsPlural = itemView.resources.getQuantityString(R.plurals.plurals_repeats, weightUiModel.repeats, weightUiModel.repeats)
        containerView.setWeightRepeatsView.text = repeatsPlural
        containerView.descriptionTextView.text = weightUiModel.placeholder.title
        containerView.descriptionTextView.visibleIf {
            !weightUiModel.placeholder.title.isNullOrBlank()
        }

        containerView.setButtonInfo.setOnClickListener {
            item.onInfoClickListener?.invoke(weightUiModel.placeholder)
        }

        // The info button and the separator use the same condition, so they appear or hide
        // together.
        containerView.setButtonInfo.visibleIf {
            weightUiModel.placeholder.canShowPlaceholder()
        }
        containerView.setSeparatorView.visibleIf {
            weightUiModel.placeholder.canShowPlaceholder()
        }

        // Detach the change listener so restoring the text below is not reported as user input
        (itemView as? SetItemView)?.setWeightChangeListener(null)
        containerView.setWeightEnterView.setText(weightUiModel.tempWeight)
        // Moves the cursor to the end of the restored text so further typing appends.
        containerView.setWeightEnterView.setSelection(containerView.setWeightEnterView.text.length)

        weightUiModel.measurementUnit?.let {
            containerView.setWeightMeasurementUnitView.setMeasurementUnit(it)
        }
        (containerView as? SetItemView)?.setWeightChangeListener { weight ->
            item.onWeightChangeListener?.invoke(weight, item.weightUiModel.stepModel)
        }

        // Returning true consumes the Done action; any other action returns false so default
        // handling still runs.
        containerView.setWeightEnterView.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                item.onWeightSubmitListener?.invoke(item.weightUiModel.stepModel)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        containerView.setWeightMeasurementUnitView.setOnSwitchListener {
            item.onWeightMeasurementChangeListener?.invoke(item.weightUiModel.stepModel)
        }
    }

    private fun updateState(item: WeightUiModel) {
        // inProgress is checked before isDone, so a set flagged as both shows IN_PROGRESS.
        val state = when {
            item.inProgress -> SetItemView.State.IN_PROGRESS
            item.isDone -> SetItemView.State.FINISHED
            else -> SetItemView.State.NOT_STARTED
        }
        (containerView as? SetItemView)?.setState(state)
    }
}

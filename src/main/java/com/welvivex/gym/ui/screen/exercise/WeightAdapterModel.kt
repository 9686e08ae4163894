/*
 * Holds the WeightUiModel for one weighted set row, built from the item_set layout and bound by
 * WeightViewHolder. Its nullable callbacks are set by the screen so the row can report weight
 * edits, unit switches, Done submits and info taps.
 */
package com.welvivex.gym.ui.screen.exercise

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.gym.api.model.ExerciseStepModel
import com.welvivex.gym.api.model.PlaceholderModel
import com.welvivex.gym.ui.R
import com.welvivex.gym.ui.screen.exercise.model.WeightUiModel

data class WeightAdapterModel(val weightUiModel: WeightUiModel) : AdapterItemModel(R.layout.item_set) {

    /**
     * These callbacks are declared in the body, so the data-class equals and hashCode leave them
     * out and compare items by weightUiModel alone.
     */
    var onWeightChangeListener: ((String, ExerciseStepModel) -> Unit)? = null

    var onWeightMeasurementChangeListener: ((ExerciseStepModel) -> Unit)? = null

    var onWeightSubmitListener: ((ExerciseStepModel) -> Unit)? = null

    var onInfoClickListener: ((PlaceholderModel) -> Unit)? = null

    override fun viewHolder(view: View) = WeightViewHolder(view)
}

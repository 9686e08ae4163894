/*
 * Binds one row model to a NumberPicker whose wheel runs from min to max and labels each step with
 * its number and unit. The wheel starts at the initial value when there is one, and each new value
 * goes to the model's change callback.
 */
package com.welvivex.base.presentation.picker

import android.view.View
import android.widget.NumberPicker
import com.welvivex.base.presentation.R
import com.welvivex.base.presentation.base.BaseViewHolder
import kotlinx.android.extensions.LayoutContainer

class RangePickerViewHolder(override val containerView: View) :
    BaseViewHolder<RangePickerAdapterItemModel>(containerView), LayoutContainer {
    override fun bind(item: RangePickerAdapterItemModel) {
        // Labels are cleared before the bounds change so that labels from an earlier, differently
        // sized range are never paired with the new bounds.
        containerView.findViewById<NumberPicker>(R.id.numberPicker).displayedValues = null
        containerView.findViewById<NumberPicker>(R.id.numberPicker).minValue = item.min
        containerView.findViewById<NumberPicker>(R.id.numberPicker).maxValue = item.max
        // For example, min 1, max 3 and unit kg give "1 kg", "2 kg" and "3 kg". The array length
        // must equal max - min + 1.
        containerView.findViewById<NumberPicker>(R.id.numberPicker).displayedValues =
            (item.min.rangeTo(item.max)).toList()
                .map { "$it ${item.unit}" }.toTypedArray()
        containerView.findViewById<NumberPicker>(R.id.numberPicker).descendantFocusability =
            NumberPicker.FOCUS_BLOCK_DESCENDANTS
        item.initialValue?.let { value -> containerView.findViewById<NumberPicker>(R.id.numberPicker).value = value }
        containerView.findViewById<NumberPicker>(R.id.numberPicker).setOnValueChangedListener { picker, oldVal, newVal ->
            item.onChangeListener?.invoke(newVal)
        }
    }
}

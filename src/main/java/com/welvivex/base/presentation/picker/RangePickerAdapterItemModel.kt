/*
 * Describes one range picker row: integer bounds, an optional starting value, an optional unit,
 * and a listener for value changes. Its view holder is created from the range_picker_layout view.
 */
package com.welvivex.base.presentation.picker

import android.view.View

import com.welvivex.base.presentation.R
import com.welvivex.base.presentation.base.AdapterItemModel

class RangePickerAdapterItemModel(
        val min: Int,
        val max: Int,
        val initialValue: Int?,
        val unit: String?
) : AdapterItemModel(R.layout.range_picker_layout) {
    var onChangeListener: ((Int) -> Unit)? = null
    override fun viewHolder(view: View): RangePickerViewHolder = RangePickerViewHolder(view)
}

/*
 * A row model for a time wheel that carries only a time-change listener and builds a
 * TimePickerViewHolder for its layout.
 */
package com.welvivex.base.presentation.picker

import android.view.View
import android.widget.TimePicker
import com.welvivex.base.presentation.R
import com.welvivex.base.presentation.base.AdapterItemModel

class TimePickerAdapterItemModel : AdapterItemModel(R.layout.time_picker_layout) {

    var onTimeChangedListener: TimePicker.OnTimeChangedListener? = null


    override fun viewHolder(view: View): TimePickerViewHolder {
        return TimePickerViewHolder(view)
    }
}

/*
 * Binds a time row by putting the TimePicker in 24-hour mode when the device's system time format
 * uses it, then attaching the model's listener.
 */
package com.welvivex.base.presentation.picker

import android.text.format.DateFormat
import android.view.View
import android.widget.TimePicker
import com.welvivex.base.presentation.R
import com.welvivex.base.presentation.base.BaseViewHolder
import kotlinx.android.extensions.LayoutContainer

class TimePickerViewHolder(override val containerView: View) :
    BaseViewHolder<TimePickerAdapterItemModel>(containerView), LayoutContainer {
    override fun bind(item: TimePickerAdapterItemModel) {
        containerView.findViewById<TimePicker>(R.id.timePicker).setIs24HourView(DateFormat.is24HourFormat(containerView.context));
        // A null listener in the model leaves the picker with no listener, which removes any
        // listener set by an earlier bind.
        containerView.findViewById<TimePicker>(R.id.timePicker).setOnTimeChangedListener(item.onTimeChangedListener)
    }
}

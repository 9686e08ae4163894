/*
 * Data for a single date picker row from date_picker_layout: optional lower and upper limits, a
 * starting date and a change listener, bound through DatePickerViewHolder.
 */
package com.welvivex.base.presentation.picker

import android.view.View
import android.widget.DatePicker

import com.welvivex.base.presentation.R
import com.welvivex.base.presentation.base.AdapterItemModel

import java.util.Date

class DatePickerAdapterItemModel(
    val minDate: Date?,
    val maxDate: Date?,
    val initialDate: Date?
) : AdapterItemModel(R.layout.date_picker_layout){

    var onDateChangeListener: DatePicker.OnDateChangedListener? = null

    override fun viewHolder(view: View) = DatePickerViewHolder(view)

}

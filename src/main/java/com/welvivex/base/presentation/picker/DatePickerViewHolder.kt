/*
 * Binds a date item to the row's DatePicker. It applies the item's optional min and max bounds and
 * seeds year, month and day from the item's initial date or the calendar's current value. It then
 * attaches the item's change listener and blocks focus from reaching the picker's child views.
 */
package com.welvivex.base.presentation.picker

import android.view.View
import android.widget.DatePicker

import com.welvivex.base.presentation.R
import com.welvivex.base.presentation.base.BaseViewHolder

import java.util.Calendar

import kotlinx.android.extensions.LayoutContainer

class DatePickerViewHolder(override val containerView: View) : BaseViewHolder<DatePickerAdapterItemModel>(containerView), LayoutContainer {

    private val calendar = Calendar.getInstance()

    override fun bind(item: DatePickerAdapterItemModel) = with(item) {
        minDate?.let { containerView.findViewById<DatePicker>(R.id.datePicker).minDate = it.time }
        maxDate?.let { containerView.findViewById<DatePicker>(R.id.datePicker).maxDate = it.time }
        // The calendar lives as long as the holder, so a rebind with a null initialDate keeps the
        // date from the previous bind, not today.
        if (initialDate != null) {
            calendar.time = initialDate
        }
        containerView.findViewById<DatePicker>(R.id.datePicker).init(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
                item.onDateChangeListener
        )
        containerView.findViewById<DatePicker>(R.id.datePicker).descendantFocusability = DatePicker.FOCUS_BLOCK_DESCENDANTS
    }
}

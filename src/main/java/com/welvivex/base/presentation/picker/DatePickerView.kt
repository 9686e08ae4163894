/*
 * Vertical panel that shows one date picker page in a ViewPager2, with the tab row hidden, plus
 * cancel and submit buttons. Date changes from that page are written into calendar, and submit
 * passes calendar's time at the moment of the click. The limit and initial-date setters only store
 * values; the page is rebuilt with them when init() is called, so call init() after them.
 */
package com.welvivex.base.presentation.picker

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import com.welvivex.base.presentation.R
import com.welvivex.base.presentation.base.BaseAdapter2

import java.util.Calendar
import java.util.Date

class DatePickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Value passed on submit: the initial date (the creation time without one), then what the date
     * change listener sets.
     */
    private val calendar = Calendar.getInstance()

    private var minDate: Date? = null
    private var maxDate: Date? = null
    private var initialDate: Date? = null


    private val pickerAdapter by lazy { BaseAdapter2() }

    private val dateChangeListener by lazy {
        DatePicker.OnDateChangedListener { _, year, month, day ->
            calendar.set(Calendar.YEAR, year)
            // DatePicker reports months from 0, the same base Calendar.MONTH uses, so month is
            // stored as is.
            calendar.set(Calendar.MONTH, month)
            calendar.set(Calendar.DAY_OF_MONTH, day)
        }
    }

    init {
        View.inflate(context, R.layout.picker_layout, this)
        orientation = VERTICAL
        findViewById<View>(R.id.pickerTabs).visibility = GONE
        findViewById<ViewPager2>(R.id.pickerPager).adapter = pickerAdapter
        // This runs with all three dates null, because the setters can only be called after
        // construction.
        setPickerItems()
    }

    fun setOnCancelClickListener(listener: () -> Unit) {
        findViewById<TextView>(R.id.pickerButtonCancel).setOnClickListener { listener() }

    }
    fun setOnSubmitClickListener(listener: (Date) -> Unit) {
        findViewById<TextView>(R.id.pickerButtonSubmit).setOnClickListener { listener(calendar.time) }
    }

    fun setMinDate(date: Date) {
        minDate = date
    }

    fun setMaxDate(date: Date) {
        maxDate = date
    }
    fun setInitialDate(date: Date) {
        initialDate = date
        // The calendar changes at once, so submit returns this date even before init() or any user
        // change.
        calendar.time = date
    }

    fun setCancelButtonVisible(isVisible: Boolean) {
        findViewById<View>(R.id.pickerButtonCancel).visibility = if (isVisible) VISIBLE else GONE
    }


    fun init() {
        setPickerItems()
    }

    private fun setPickerItems() {
        val model = DatePickerAdapterItemModel(minDate, maxDate, initialDate).apply {
            onDateChangeListener = dateChangeListener
        }
        pickerAdapter.submitList(listOf(model))
    }
}

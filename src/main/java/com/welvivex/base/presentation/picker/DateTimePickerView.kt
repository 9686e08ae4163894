/*
 * A compound view with a two-tab ViewPager2, a date page and a time page, plus cancel and submit
 * buttons. Both pages' listeners write into one shared Calendar, and submit hands the caller that
 * calendar's time. setMinDate, setMaxDate and setInitialDate only store values. They reach the
 * pages when init() rebuilds the items, so the setters must be called before init(), which also
 * attaches the tabs.
 */
package com.welvivex.base.presentation.picker

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.TimePicker

import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.welvivex.base.presentation.R
import com.welvivex.base.presentation.base.BaseAdapter2
import com.welvivex.base.presentation.utils.visibleIf

import java.util.Calendar
import java.util.Date

import kotlinx.android.synthetic.main.picker_layout.view.*

class DateTimePickerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // region Private properties
    private val calendar = Calendar.getInstance()
    // The adapter is created on first use, which is the init block's assignment to the pager.
    private val pickerAdapter by lazy { BaseAdapter2() }
    private var minDate: Date? = null
    private var maxDate: Date? = null
    private var initialDate: Date? = null

    // The tab at position 0 gets the date title and position 1 the time title. This matches the
    // item order built in setPickerItems.
    private val tabConfigurationStrategy = TabLayoutMediator.TabConfigurationStrategy { tab, position ->
        tab.setText(pickerTabTextIds[position])
    }

    private val pickerTabTextIds = intArrayOf(
            R.string.picker_date_title,
            R.string.picker_time_title
    )

    // Writes only hour and minute. Until the user touches the time page, submit returns the hour
    // and minute the calendar held when the view was created.
    private val timeChangeListener: TimePicker.OnTimeChangedListener by lazy {
        TimePicker.OnTimeChangedListener { _, hourOfDay, minute ->
            calendar[Calendar.HOUR_OF_DAY] = hourOfDay
            calendar[Calendar.MINUTE] = minute
        }
    }
    private val dateChangeListener: DatePicker.OnDateChangedListener by lazy {
        DatePicker.OnDateChangedListener { _, year, monthOfYear, dayOfMonth ->
            calendar[Calendar.YEAR] = year
            calendar[Calendar.MONTH] = monthOfYear
            calendar[Calendar.DAY_OF_MONTH] = dayOfMonth
        }
    }

    // endregion

    init {
        View.inflate(context, R.layout.picker_layout, this)
        pickerPager.adapter = pickerAdapter
        setPickerItems()
    }

    // region Public methods
    fun setOnCancelClickListener(listener: () -> Unit) {
        pickerButtonCancel.setOnClickListener { listener() }
    }

    fun setOnSubmitClickListener(listener: (Date) -> Unit) {
        // The calendar is read at click time, so the callback sees every edit made on either page
        // up to that moment.
        pickerButtonSubmit.setOnClickListener { listener(calendar.time) }
    }

    fun setMinDate(date: Date) {
        minDate = date
    }

    fun setMaxDate(date: Date) {
        maxDate = date
    }

    fun setInitialDate(date: Date) {
        initialDate = date
        // Only the date page shows it; the time page keeps the current time.
        val initial = Calendar.getInstance().apply { time = date }
        // Example: an initial date of 5 March, with the calendar at 14:30, leaves the calendar at
        // 5 March 14:30.
        calendar[Calendar.YEAR] = initial[Calendar.YEAR]
        calendar[Calendar.MONTH] = initial[Calendar.MONTH]
        calendar[Calendar.DAY_OF_MONTH] = initial[Calendar.DAY_OF_MONTH]
    }

    fun setCancelButtonVisible(isVisible: Boolean) {
        pickerButtonCancel.visibleIf { isVisible }
    }

    fun init() {
        // The items are rebuilt here because the init block built them while minDate, maxDate and
        // initialDate were still null.
        setPickerItems()
        attachTabsToPager(
                tabLayout = pickerTabs,
                viewPager2 = pickerPager
        )
    }
    // endregion


    // region Private methods
    private fun setPickerItems() {
        // The list order sets the page order: index 0 is the date page and index 1 is the time
        // page, matching pickerTabTextIds.
        pickerAdapter submitList listOf(
                DatePickerAdapterItemModel(
                        minDate = minDate,
                        maxDate = maxDate,
                        initialDate = initialDate
                ).apply { onDateChangeListener = dateChangeListener },
                TimePickerAdapterItemModel().apply {
                    onTimeChangedListener = timeChangeListener
                }
        )
    }

    private fun attachTabsToPager(
            tabLayout: TabLayout,
            viewPager2: ViewPager2
    ) {
        TabLayoutMediator(
                tabLayout,
                viewPager2,
                tabConfigurationStrategy
        ).attach()
    }

    // endregion
}

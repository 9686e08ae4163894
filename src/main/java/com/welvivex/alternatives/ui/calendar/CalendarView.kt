/*
 * Shows one week as a horizontal row of equally weighted day cells. addCalendarData adds a
 * CalendarTab record and a matching CalendarItemView, which keeps tabList indexes in step with
 * child indexes. A tap selects exactly one tab and calls the listener only when the selection
 * actually changes. clearSelected resets tabs, models and views; the adapter uses it on the other
 * pages.
 */
package com.welvivex.alternatives.ui.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout

import com.welvivex.alternatives.ui.screen.rations.model.CalendarDayUiModel

class CalendarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var dateClickListener: ((CalendarDayUiModel) -> Unit)? = null
    /**
     * Increased on each add and stored as that tab's position, so the position equals its index in
     * tabList and among the children.
     */
    private var tabCount = 0
    private var tabList: ArrayList<CalendarTab> = ArrayList()

    init {
        orientation = HORIZONTAL
        // With weightSum 7 and weight 1 per cell, each of the seven cells gets one seventh of the
        // width.
        weightSum = 7f
        setWillNotDraw(false)
    }

    fun setOnDateClickListener(listener: ((CalendarDayUiModel) -> Unit)? = null) {
        this.dateClickListener = listener
    }

    fun addCalendarData(calendarData: CalendarDayUiModel) {
        CalendarTab(tabCount++, calendarData.isSelected, calendarData).apply {
            tabList.add(this)
            addCalendarItemView(this)
        }
    }

    /**
     * Loops over childCount and indexes tabList, so it relies on there being exactly one tab per
     * child.
     */
    fun clearSelected() {
        (0 until childCount).forEach { position ->
            tabList[position].apply {
                selected = false
                dayUiModel.isSelected = false
                this@CalendarView.getChildAt(position).isSelected = false
            }
        }
        invalidate()
    }

    private fun addCalendarItemView(tab: CalendarTab) {
        CalendarItemView(context).apply {
            val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            params.gravity = Gravity.CENTER_VERTICAL

            this@CalendarView.addView(this, params)

            setWeekText(tab.dayUiModel.dayOfWeek)
            setDayNumber(tab.dayUiModel.dayOfMonth)
            setCurrentDay(tab.dayUiModel.isCurrentDay)
            isSelected = tab.selected

            // The position is fixed when the cell is added, so the click resolves to the same tab
            // each time.
            setOnClickListener { notifyItemClicked(tab.position) }
        }
    }

    private fun notifyItemClicked(position: Int) {
        if (updateStates(position)) {
            dateClickListener?.invoke(tabList[position].dayUiModel)
        }
    }

    private fun updateStates(position: Int): Boolean {
        // Tapping the day that is already selected returns false, so the listener is not called
        // again.
        if (tabList[position].selected) {
            return false
        }

        (0 until childCount).forEach { index ->
            tabList[index].let {
                // Tapping position 3 selects tab 3 and unselects tabs 0 to 2 and 4 to 6, in both
                // the records and the views.
                it.selected = it.position == position
                this@CalendarView.getChildAt(index).isSelected = it.selected
            }
        }

        return true
    }

    private data class CalendarTab(
        val position: Int, var selected: Boolean, val dayUiModel: CalendarDayUiModel
    )
}

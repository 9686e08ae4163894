/*
 * One day cell of the calendar row. It inflates item_calendar_day_layout into itself, sets the
 * weekday label, day number and current-day indicator through its setters, and copies its selected
 * state onto the day number text.
 */
package com.welvivex.alternatives.ui.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.welvivex.alternatives.ui.R
import com.welvivex.base.presentation.utils.makeInvisible
import com.welvivex.base.presentation.utils.makeVisible
import com.welvivex.base.presentation.utils.unsafeLazy

class CalendarItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Each view is looked up on first access, which comes after init has inflated the layout, so
     * findViewById can find it.
     */
    private val calendarWeekTitle by unsafeLazy { findViewById<TextView>(R.id.calendarWeekTitle) }
    private val calendarDayValue by unsafeLazy { findViewById<TextView>(R.id.calendarDayValue) }
    private val calendarIndicatorView by unsafeLazy { findViewById<View>(R.id.calendarIndicatorView) }

    init {
        inflate(context, R.layout.item_calendar_day_layout, this)
    }

    fun setWeekText(week: String) {
        calendarWeekTitle.text = week
    }

    fun setDayNumber(day: String) {
        calendarDayValue.text = day
    }

    fun setCurrentDay(currentDay: Boolean) {
        if (currentDay) {
            calendarIndicatorView.makeVisible()
        } else {
            calendarIndicatorView.makeInvisible()
        }
    }

    /**
     * Copying selection onto the day number lets any state-based styling on that TextView follow
     * the cell.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        calendarDayValue.isSelected = selected
    }
}

/*
 * Calendar cell view that inflates item_calendar into itself and forwards the title text and the
 * selection flag to its child views. setState stores a CalendarPlaningState and restyles the title
 * at once. Each state picks a background drawable and a text color resource for the title. Only
 * COMPLETED marks the title checked.
 */
package com.welvivex.base.presentation.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.welvivex.base.presentation.R
import com.welvivex.base.presentation.calendar.model.CalendarPlaningState
import com.welvivex.base.presentation.utils.unsafeLazy

class CalendarItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Resolved on first use, which comes after init has inflated the layout that holds this id.
     */
    private val calendarTitleView by unsafeLazy { findViewById<CalendarTitleView>(R.id.calendarTitleView) }

    private val calendarSelectedView by unsafeLazy { findViewById<View>(R.id.calendarSelectedView) }

    private var state: CalendarPlaningState = CalendarPlaningState.NOTHING

    init {
        inflate(context, R.layout.item_calendar, this)
    }

    fun setTitle(text: String) {
        calendarTitleView.setTitle(text)
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // The selection flag is copied to the indicator child so that its own state-based
        // drawables can follow it.
        calendarSelectedView.setSelected(selected)
    }

    fun setState(state : CalendarPlaningState) {
        this.state = state
        updateDrawableInternal()
    }

    private fun updateDrawableInternal() {
        // An exhaustive when with no else, so any new state needs its own branch here. For
        // example, MISSED yields the missed background with white text.
        val pair = when (state) {
            CalendarPlaningState.COMPLETED -> R.drawable.calendar_planing_background_completed to R.color.white
            CalendarPlaningState.NOTHING -> R.drawable.calendar_planing_background_nothing to R.color.dark_4
            CalendarPlaningState.PLANNED -> R.drawable.calendar_planing_background_planned to R.color.white
            CalendarPlaningState.MISSED -> R.drawable.calendar_planing_background_missed to R.color.white
        }
        val (backgroundDrawable, titleColor) = pair

        calendarTitleView.apply {
            setBackgroundResource(backgroundDrawable)
            setTextColor(titleColor)
            setChecked(state == CalendarPlaningState.COMPLETED)
        }
    }
}

/*
 * Lays out one CalendarItemView per CalendarUiModel in a wrapping flex layout and lets clickable
 * days toggle their planning state. setCalendar rebuilds the Item list and all child views. Each
 * Item's position is also its child index, which notifyItems relies on to refresh views after a
 * click or an indicator change. The selected highlight shows only while the indicator is enabled.
 */
package com.welvivex.base.presentation.calendar

import android.content.Context
import android.util.AttributeSet
import com.google.android.flexbox.FlexboxLayout
import com.welvivex.base.presentation.R
import com.welvivex.base.presentation.calendar.model.CalendarPlaningState
import com.welvivex.base.presentation.calendar.model.CalendarUiModel
import com.welvivex.base.presentation.utils.setupAttrs
import java.util.Locale

class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FlexboxLayout(context, attrs, defStyleAttr) {
    /**
     * Kept in the same order as the child views, so an item's position can be passed to
     * getChildAt.
     */
    private val calendarItems = mutableListOf<Item>()

    /**
     * state changes with each click, while defaultState keeps the state the day was created with,
     * which a click from NOTHING brings back.
     */
    data class Item(
        var state: CalendarPlaningState,
        val onPlanned: ((CalendarPlaningState) -> Unit)?,
        val position: Int,
        val isSelected: Boolean,
        val title: String,
        val defaultState: CalendarPlaningState = state
    )

    private var indicatorEnabled = true

    init {
        // Reads the XML flag and keeps the default of true when the attribute is absent.
        setupAttrs(attrs, R.styleable.CalendarView) {
            setIndicatorEnableInternal(
                getBoolean(
                    R.styleable.CalendarView_calendar_indicator_current_day_enable,
                    indicatorEnabled
                )
            )
        }
    }

    fun setCalendar(models: List<CalendarUiModel>) {
        this.calendarItems.clear()
        calendarItems += models.mapIndexed { index, element ->
            Item(
                state = element.state,
                onPlanned = element.onPlanned,
                position = index,
                isSelected = element.currentDay,
                title = element.title
            )
        }
        // Old views are removed before adding new ones, so child indexes match the positions in
        // the new list.
        removeAllViews()
        createItems(calendarItems)
    }

    fun setIndicatorEnable(enable: Boolean) {
        setIndicatorEnableInternal(enable)
        // Changing the flag alone would not redraw existing children.
        notifyItems()
    }

    private fun createItems(items: List<Item>) {
        items.forEachIndexed { _, item ->
            val itemView = CalendarItemView(context)
            addView(itemView, item.position, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            itemView.setTitle(
                item.title.replaceFirstChar { char ->
                    if (char.isLowerCase()) char.titlecase(Locale.getDefault()) else char.toString()
                }
            )
            itemView.setState(item.state)
            itemView.isSelected = indicatorEnabled && item.isSelected
            if (item.onPlanned != null) {
                itemView.setOnClickListener {
                    // Toggle between an empty day and its planned/default state
                    val newState = when(item.state) {
                        // For example, a day that started COMPLETED and was cleared returns to
                        // COMPLETED, while one that started NOTHING becomes PLANNED.
                        CalendarPlaningState.NOTHING -> if (item.defaultState == CalendarPlaningState.NOTHING) {
                            CalendarPlaningState.PLANNED
                        } else {
                            item.defaultState
                        }

                        CalendarPlaningState.COMPLETED,
                        CalendarPlaningState.MISSED,
                        CalendarPlaningState.PLANNED -> CalendarPlaningState.NOTHING
                    }
                    // The state is written back to the shared Item so notifyItems and later clicks
                    // see it.
                    item.state = newState
                    item.onPlanned.invoke(newState)
                    notifyItems()
                }
            }
        }
    }

    private fun notifyItems() {
        calendarItems.forEach {
            // Skips positions that have no CalendarItemView child.
            val view = getChildAt(it.position) as? CalendarItemView ?: return@forEach
            view.setState(it.state)
            view.isSelected = indicatorEnabled && it.isSelected
        }
    }

    private fun setIndicatorEnableInternal(enable: Boolean) {
        indicatorEnabled = enable
    }
}

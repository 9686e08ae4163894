/*
 * Pages a flat list of calendar days through a ViewPager, seven days per page, with one
 * CalendarView inside a FrameLayout wrapper per page. When a day is tapped, the adapter clears the
 * selection on every other page that is currently attached, then passes the day and its page index
 * to the listener from setDateClickListener. Each page is found again by a tag built from its
 * index, and setCalendar swaps in a new list and forces every page to be rebuilt.
 */
package com.welvivex.alternatives.ui.calendar

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.welvivex.alternatives.ui.screen.rations.model.CalendarDayUiModel

class CalendarAdapter(private val viewPager: ViewPager) : PagerAdapter() {

    companion object {
        private const val DATES_PER_PAGE = 7
        private const val CALENDAR_VIEW_TAG = "calendar_%d"
    }

    private var calendarDayUiModelList: List<CalendarDayUiModel> = listOf()
    private var dateClickListener: ((CalendarDayUiModel, Int) -> Unit)? = null

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun getCount(): Int {
        // Integer division drops a trailing partial week, so 20 days give 2 pages and the last 6
        // days are never shown.
        return calendarDayUiModelList.size / DATES_PER_PAGE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val calendarContainer = FrameLayout(container.context)

        val calendarView = CalendarView(container.context)

        // The page index selects a slice of seven days: page 2 reads indexes 14 to 20.
        repeat(DATES_PER_PAGE) {
            calendarView.addCalendarData(calendarDayUiModelList[
                    position * DATES_PER_PAGE + it])
            // The same listener is set on each of the seven passes and only the last assignment is
            // kept. Inside the lambda, it is the tapped day, not the repeat counter.
            calendarView.setOnDateClickListener {
                notifySelectedItems(position)
                dateClickListener?.invoke(it, position)
            }
        }

        // The tag lets notifySelectedItems find this page's view later without keeping a reference
        // to it.
        calendarView.tag = CALENDAR_VIEW_TAG.format(position)
        calendarContainer.addView(
            calendarView, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_VERTICAL
            )
        )
        // -1 is MATCH_PARENT, so the wrapper fills the page both ways.
        container.addView(calendarContainer, ViewGroup.LayoutParams(-1, -1))
        return calendarContainer
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        (`object` as? ViewGroup)?.let {
            it.removeAllViews()
            container.removeView(it)
        }
    }

    /**
     * Only pages the ViewPager currently holds can be found by tag. Pages that are not attached
     * give null and are skipped.
     */
    private fun notifySelectedItems(position: Int) {
        (0 until count).forEach { page ->
            getViewByPosition(page)?.let { calendarView ->
                if (page != position) {
                    calendarView.clearSelected()
                }
            }
        }
    }

    private fun getViewByPosition(position: Int): CalendarView? {
        return viewPager.findViewWithTag<CalendarView>(CALENDAR_VIEW_TAG.format(position))
    }

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE makes notifyDataSetChanged destroy and recreate every page instead of
        // reusing the old views.
        return POSITION_NONE
    }

    fun setCalendar(calendarList: List<CalendarDayUiModel>) {
        calendarDayUiModelList = calendarList
        notifyDataSetChanged()
    }

    fun setDateClickListener(listener: (CalendarDayUiModel, Int) -> Unit) {
        dateClickListener = listener
    }
}

/*
 * Drives the diet tab's views for RationPresenter. initView wires the two list adapters, builds
 * the calendar adapter on the pager and sends taps on dates and buttons to the presenter. After
 * that, the presenter alternates between submit and showState: each shows one of the list and the
 * state view and hides the other. The meal menu is a second list whose visibility is its only open
 * or closed state, so isMenuExpanded reads it back from the view.
 */
package com.welvivex.alternatives.ui.screen.rations

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.welvivex.alternatives.ui.R
import com.welvivex.alternatives.ui.calendar.CalendarAdapter
import com.welvivex.alternatives.ui.screen.rations.model.RationUiModel
import com.welvivex.base.presentation.base.BaseAdapter
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseView
import com.welvivex.base.presentation.utils.makeGone
import com.welvivex.base.presentation.utils.makeVisible
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.base.presentation.view.StateView
import javax.inject.Inject

/**
 * The diet tab: the day's title, the week strip, the list (nutrition card, fasting card, meals and
 * their dishes), the bag badge and the meal menu that opens a meal's catalog.
 */
@PerPresentation
class RationView @Inject constructor() : BaseView<RationPresenter>() {

    /**
     * Created on first use and then kept, so the same adapter instance is attached by initView and
     * filled by submit.
     */
    private val rationAdapter: BaseAdapter by lazy { BaseAdapter() }
    /**
     * Holds the meals offered when the add-dish button opens the menu; submit fills it from the
     * same model as the main list.
     */
    private val mealMenuAdapter: BaseAdapter by lazy { BaseAdapter() }
    /**
     * Null until initView runs; submit skips setCalendar through ?. while it is null.
     */
    private var calendarAdapter: CalendarAdapter? = null

    /**
     * These getters look the view up on every access instead of caching it, so they always resolve
     * against the view requireView returns at that moment.
     */
    private val rationRecyclerView: RecyclerView get() = requireView().findViewById(R.id.rationRecyclerView)
    private val rationStateView: StateView get() = requireView().findViewById(R.id.rationStateView)
    private val rationCalendarViewPager: ViewPager get() = requireView().findViewById(R.id.rationCalendarViewPager)
    private val rationMealMenuRecyclerView: RecyclerView get() = requireView().findViewById(R.id.rationMealMenuRecyclerView)

    override fun initView() {
        rationRecyclerView.adapter = rationAdapter
        rationMealMenuRecyclerView.adapter = mealMenuAdapter
        // The adapter gets the pager it is attached to; a date tap passes only the day to the
        // presenter and drops the second argument.
        calendarAdapter = CalendarAdapter(rationCalendarViewPager).apply {
            setDateClickListener { day, _ -> presenter.onDateSelected(day) }
            rationCalendarViewPager.adapter = this
        }
        requireView().findViewById<TextView>(R.id.rationBagButton).setOnClickListener { presenter.showBagScreen() }
        requireView().findViewById<TextView>(R.id.rationOptionsButton).setOnClickListener { presenter.showOptions() }
        requireView().findViewById<TextView>(R.id.rationAddDishButton).setOnClickListener {
            // Toggles the menu: it opens when it is not currently VISIBLE, and closes otherwise.
            showMealMenu(!isMenuExpanded())
        }
    }

    fun submit(ration: RationUiModel) {
        rationStateView.makeGone()
        rationRecyclerView.makeVisible()
        requireView().findViewById<TextView>(R.id.rationTitleTextView).text = ration.title
        // The calendar is replaced before the page is set, so ration.position indexes the new
        // pages; false jumps there without a scroll animation.
        calendarAdapter?.setCalendar(ration.calendar)
        rationCalendarViewPager.setCurrentItem(ration.position, false)
        // The header rows come before the items in a single list. For example, two header rows and
        // five items give seven rows, with the items starting at index 2.
        rationAdapter.submitList(ration.header + ration.items)
        mealMenuAdapter.submitList(ration.meals)
    }

    /**
     * The reverse of submit: the state view is shown and the list is hidden.
     */
    fun showState(state: StateView.State) {
        rationStateView.apply {
            makeVisible()
            setState(state)
        }
        rationRecyclerView.makeGone()
    }

    fun setCountDishInBag(count: Int) {
        // A count of 3 shows "3"; a count of 0, or anything below it, hides the badge but still
        // sets its text.
        requireView().findViewById<TextView>(R.id.rationBagBadgeView).apply {
            text = count.toString()
            visibleIf { count > 0 }
        }
    }

    fun resetCalendarPosition() {
        rationCalendarViewPager.setCurrentItem(0, false)
    }

    fun scrollToTop() {
        rationRecyclerView.scrollToPosition(0)
    }

    /**
     * GONE and INVISIBLE both count as collapsed; only VISIBLE counts as expanded.
     */
    fun isMenuExpanded(): Boolean = rationMealMenuRecyclerView.visibility == android.view.View.VISIBLE

    fun showMealMenu(show: Boolean) {
        rationMealMenuRecyclerView.visibleIf { show }
    }

    fun forceHideMealMenu() {
        showMealMenu(false)
    }
}

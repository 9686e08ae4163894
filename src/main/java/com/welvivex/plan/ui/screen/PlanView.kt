/*
 * Binds the trainings tab layout. Three RecyclerViews each get their own BaseAdapter, and showPlan
 * fills the calendar, the next-training text and the three lists from one PlanLoadingUiModel.
 * Clicks on the calendar, the next-training text and the last-training title are forwarded to
 * PlanPresenter. showPlan and showState each show their own view and hide the other's, while
 * showLoading only toggles the progress view.
 */
package com.welvivex.plan.ui.screen

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.welvivex.base.presentation.base.BaseAdapter
import com.welvivex.base.presentation.calendar.CalendarView
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseView
import com.welvivex.base.presentation.view.StateView
import com.welvivex.plan.ui.R
import com.welvivex.plan.ui.model.PlanLoadingUiModel
import javax.inject.Inject

/**
 * The trainings home: the week calendar and next planned training, the progress line and next
 * training card, the cardio and steps widgets, and the last training done.
 */
@PerPresentation
class PlanView @Inject constructor() : BaseView<PlanPresenter>() {

    /**
     * Each list keeps one adapter for the view's lifetime; showPlan submits new lists to these
     * same instances.
     */
    private val modelsAdapter: BaseAdapter by lazy { BaseAdapter() }
    private val headerAdapter: BaseAdapter by lazy { BaseAdapter() }
    private val historyAdapter: BaseAdapter by lazy { BaseAdapter() }

    override fun initView() {
        view.findViewById<RecyclerView>(R.id.planRecyclerView).adapter = modelsAdapter
        view.findViewById<RecyclerView>(R.id.planHeaderRecyclerView).adapter = headerAdapter
        view.findViewById<RecyclerView>(R.id.planHistoryRecyclerView).adapter = historyAdapter
        // Both the calendar and the next-training line open planning.
        view.findViewById<View>(R.id.planCalendarView).setOnClickListener { presenter.onCalendarClick() }
        view.findViewById<View>(R.id.planNextTrainingTextView).setOnClickListener { presenter.onCalendarClick() }
        view.findViewById<View>(R.id.planLastTrainingTitleView).setOnClickListener { presenter.onHistoryClick() }
    }

    fun showPlan(model: PlanLoadingUiModel) {
        // Hides any error state left from a failed load before the content is shown.
        view.findViewById<View>(R.id.planStateView).isVisible = false
        view.findViewById<View>(R.id.planContentView).isVisible = true
        view.findViewById<CalendarView>(R.id.planCalendarView).apply {
            setCalendar(model.calendar)
            setIndicatorEnable(true)
        }
        view.findViewById<TextView>(R.id.planNextTrainingTextView).apply {
            text = model.nextTraining
            // A null next training hides the line instead of showing empty text.
            isVisible = model.nextTraining != null
        }
        modelsAdapter.submitList(model.models)
        headerAdapter.submitList(model.header)
        historyAdapter.submitList(model.historyList)
        // With an empty history the title is hidden, so its history click cannot be reached.
        view.findViewById<View>(R.id.planLastTrainingTitleView).isVisible = model.historyList.isNotEmpty()
    }

    fun showLoading(show: Boolean) {
        // Only the spinner changes; the content and state views stay as they were.
        view.findViewById<View>(R.id.planProgressView).isVisible = show
    }

    /** The state takes the place of the content. */
    fun showState(state: StateView.State) {
        view.findViewById<View>(R.id.planContentView).isVisible = false
        view.findViewById<StateView>(R.id.planStateView).apply {
            isVisible = true
            setState(state)
        }
    }
}

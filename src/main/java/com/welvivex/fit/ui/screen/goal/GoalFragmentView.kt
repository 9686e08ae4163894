/*
 * Binds the steps screen's widgets. Clicks are sent to GoalFragmentPresenter, and the presenter's
 * results fill the goal text, the reset button, the Fit views, today's count and the history list.
 * The goal picker is a single-choice dialog built from the range the presenter passes in.
 */
package com.welvivex.fit.ui.screen.goal

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.welvivex.base.presentation.actionbar.ActionBarView
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.BaseAdapter2
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseView
import com.welvivex.base.presentation.utils.bind
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.fit.ui.R
import javax.inject.Inject

@PerPresentation
class GoalFragmentView @Inject constructor() : BaseView<GoalFragmentPresenter>() {

    /**
     * Created on first use; initView sets it on the RecyclerView, and submitHistory hands it each
     * new list.
     */
    private val historyAdapter by lazy { BaseAdapter2() }

    override fun initView() {
        bind<ActionBarView>(R.id.goalActionBarView).value.setOnActionClickListener {
            presenter.onActionBackPressed()
        }
        bind<View>(R.id.goalChangeButton).value.setOnClickListener { presenter.onGoalClick() }
        bind<View>(R.id.goalResetButton).value.setOnClickListener { presenter.onResetClick() }
        bind<View>(R.id.goalConnectFitButton).value.setOnClickListener { presenter.onConnectFitClick() }
        // The history list needs a layout manager and the adapter before submitHistory can show
        // rows.
        bind<RecyclerView>(R.id.goalHistoryRecyclerView).value.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = historyAdapter
        }
    }

    fun showGoal(goal: Int, resetAvailable: Boolean) {
        bind<TextView>(R.id.goalValueTextView).value.text =
            view.context.getString(R.string.steps_goal_value, goal)
        // The reset button shows only while a goal the user set can be reset.
        bind<View>(R.id.goalResetButton).value.visibleIf { resetAvailable }
    }

    /**
     * Connected: today's steps and the history show; otherwise only the button that connects
     * Google Fit.
     */
    fun showFitConnected(connected: Boolean) {
        // The connect button and the steps views take opposite conditions, so only one of the two
        // is visible at a time.
        bind<View>(R.id.goalConnectFitButton).value.visibleIf { !connected }
        bind<View>(R.id.goalTodayTextView).value.visibleIf { connected }
        bind<View>(R.id.goalHistoryRecyclerView).value.visibleIf { connected }
    }

    fun showTodaySteps(count: Int) {
        bind<TextView>(R.id.goalTodayTextView).value.text =
            view.context.getString(R.string.steps_today_value, count)
    }

    fun submitHistory(items: List<AdapterItemModel>) {
        historyAdapter.submitList(items)
    }

    fun showGoalPicker(range: List<Int>, selected: Int) {
        // Labels use the same format as the goal text, one per range value and in the same order,
        // so a position maps straight back to range[position].
        val labels = range.map { view.context.getString(R.string.steps_goal_value, it) }
        // If selected is not in range, indexOf returns -1 and no item starts checked.
        MaterialAlertDialogBuilder(view.context)
            .setTitle(R.string.steps_goal_picker_title)
            .setSingleChoiceItems(labels.toTypedArray(), range.indexOf(selected)) { dialog, position ->
                dialog.dismiss()
                // The dialog has no confirm button: a tap dismisses it and reports that value at
                // once.
                presenter.onGoalSelected(range[position])
            }
            .show()
    }
}

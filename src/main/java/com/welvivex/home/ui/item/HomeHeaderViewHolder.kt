/*
 * Binds one home header item to four child widgets: a Google Fit connect prompt, a calendar, a
 * calorie gauge and a step counter with its goal subtitle. Each child view is found lazily from
 * containerView on first use and then reused on every later bind. Every click forwards to one of
 * the item's nullable callbacks, so a missing callback turns that tap into a no-op.
 */
package com.welvivex.home.ui.item

import android.view.View
import android.widget.TextView
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.calendar.CalendarView
import com.welvivex.base.presentation.utils.unsafeLazy
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.home.ui.R
import com.welvivex.home.ui.components.FitView
import com.welvivex.home.ui.components.KcalView
import com.welvivex.home.ui.components.PedometerView
import kotlinx.android.extensions.LayoutContainer

class HomeHeaderViewHolder(override val containerView: View) : BaseViewHolder<HomeHeaderItem>(containerView),
    LayoutContainer {

    private val homeFitView by unsafeLazy { containerView.findViewById<FitView>(R.id.homeFitView) }
    private val homeTrainingView by unsafeLazy { containerView.findViewById<CalendarView>(R.id.homeTrainingView) }
    private val homeKcalView by unsafeLazy { containerView.findViewById<KcalView>(R.id.homeKcalView) }
    private val homePedometerView by unsafeLazy { containerView.findViewById<PedometerView>(R.id.homePedometerView) }
    private val subTitleTextView by unsafeLazy { containerView.findViewById<TextView>(R.id.subTitleTextView) }

    override fun bind(item: HomeHeaderItem) {
        with(homeFitView) {
            visibleIf { !item.googleFitEnabled }
            setOnClickListener { item.connectToGoogleFitClick?.invoke() }
        }

        with(homeTrainingView) {
            setCalendar(item.calendarDates)
            // The indicator is switched on again on every bind, so it does not depend on any
            // earlier state of a recycled view.
            setIndicatorEnable(true)
            setOnClickListener { item.onCalendarClick?.invoke() }
        }

        homeKcalView.setKcal(item.kCalEaten, item.kCalTotal)
        homeKcalView.setOnClickListener { item.onKcalClickAction?.invoke() }

        homePedometerView.setStepsGoal(item.stepsGoalValue)
        subTitleTextView.setText(item.stepGoalText)
        // Steps are set only when stepsCount is non-null, so a null count leaves whatever value
        // this recycled view showed before.
        item.stepsCount?.let { homePedometerView.setSteps(it.toInt()) }
        // The click passes the original, possibly null stepsCount rather than the Int that was
        // sent to the view.
        homePedometerView.setOnClickListener { item.onPedometerClickAction?.invoke(item.stepsCount) }
    }
}

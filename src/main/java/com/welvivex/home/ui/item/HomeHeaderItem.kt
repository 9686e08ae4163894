/*
 * List item data for the item_home_header layout, bound through a HomeHeaderViewHolder. Its click
 * callbacks are body properties, not constructor properties, so equals, hashCode and copy ignore
 * them.
 */
package com.welvivex.home.ui.item

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.calendar.model.CalendarUiModel
import com.welvivex.home.ui.R

data class HomeHeaderItem(
    val googleFitEnabled: Boolean,
    val calendarDates: List<CalendarUiModel>,
    val kCalEaten: Int,
    val kCalTotal: Int,
    val stepsCount: Int?,
    val stepGoalText: String,
    val stepsGoalValue: Int
) : AdapterItemModel(R.layout.item_home_header) {

    /**
     * All callbacks start null and must be assigned after construction, including on any copy.
     */
    var connectToGoogleFitClick: (() -> Unit)? = null

    var onCalendarClick: (() -> Unit)? = null

    var onPedometerClickAction: ((Int?) -> Unit)? = null

    var onKcalClickAction: (() -> Unit)? = null

    override fun viewHolder(view: View): HomeHeaderViewHolder = HomeHeaderViewHolder(view)

}

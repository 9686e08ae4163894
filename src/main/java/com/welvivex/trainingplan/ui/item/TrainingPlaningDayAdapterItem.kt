package com.welvivex.trainingplan.ui.item

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.trainingplan.ui.R

/**
 * A planned day: its name, reminder time and whether it reminds. The callbacks are left out of
 * equality.
 */
data class TrainingPlaningDayAdapterItem(
    val title: String,
    val time: String,
    val notify: Boolean
) : AdapterItemModel(R.layout.item_training_planing_day) {

    var onNotificationChange: ((Boolean) -> Unit)? = null
        private set
    var onTimeClick: (() -> Unit)? = null
        private set

    /** Whether reminders can be switched per day (the screen's reminders are on). */
    var notifyEnabled: Boolean = true

    fun setOnNotificationChange(listener: (Boolean) -> Unit) {
        onNotificationChange = listener
    }

    fun setOnTimeClick(listener: () -> Unit) {
        onTimeClick = listener
    }

    override fun viewHolder(view: View) = TrainingPlaningDayViewHolder(view)
}

/*
 * Shows one planned day as a row with its title, its reminder time and a reminder switch. Taps on
 * the time and switch changes are passed to callbacks held by the bound item. Because rows are
 * recycled, every bind rewrites all three views and their listeners.
 */
package com.welvivex.trainingplan.ui.item

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.unsafeLazy
import com.welvivex.trainingplan.ui.R
import kotlinx.android.extensions.LayoutContainer

class TrainingPlaningDayViewHolder(override val containerView: View) :
    BaseViewHolder<TrainingPlaningDayAdapterItem>(containerView), LayoutContainer {

    /**
     * Each view is looked up once per holder, on first access, and reused across binds.
     */
    private val planingDayTitleView by unsafeLazy { containerView.findViewById<TextView>(R.id.planingDayTitleView) }
    private val planingDayTimeView by unsafeLazy { containerView.findViewById<TextView>(R.id.planingDayTimeView) }
    private val planingDayNotifySwitch by unsafeLazy {
        containerView.findViewById<CompoundButton>(R.id.planingDayNotifySwitch)
    }

    override fun bind(item: TrainingPlaningDayAdapterItem) {
        planingDayTitleView.text = item.title
        planingDayTimeView.text = item.time
        // The callback is read at tap time, so one set after bind is still used; when it is null
        // the tap does nothing.
        planingDayTimeView.setOnClickListener { item.onTimeClick?.invoke() }
        // The listener is cleared first, so setting the recycled switch does not report a change.
        planingDayNotifySwitch.setOnCheckedChangeListener(null)
        planingDayNotifySwitch.isChecked = item.notify
        // A disabled switch still shows the day's own reminder state.
        planingDayNotifySwitch.isEnabled = item.notifyEnabled
        planingDayNotifySwitch.setOnCheckedChangeListener { _, checked -> item.onNotificationChange?.invoke(checked) }
    }
}

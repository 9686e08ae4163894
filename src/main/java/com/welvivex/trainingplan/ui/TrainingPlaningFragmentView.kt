/*
 * Renders the training planning screen for its presenter. Clicks on the back action, the calendar
 * button and the reminder switch are forwarded to the presenter. The presenter pushes state back
 * through the show, update and submit methods. The reminder switch's listener is kept in a field
 * so that presenter-driven updates can set the switch without echoing the change back.
 */
package com.welvivex.trainingplan.ui

import android.app.TimePickerDialog
import android.text.format.DateFormat
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvivex.base.presentation.actionbar.ActionBarView
import com.welvivex.base.presentation.base.BaseAdapter2
import com.welvivex.base.presentation.calendar.CalendarView
import com.welvivex.base.presentation.calendar.model.CalendarUiModel
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseView
import com.welvivex.base.presentation.utils.bind
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.base.presentation.view.StateView
import com.welvivex.trainingplan.ui.item.TrainingPlaningDayAdapterItem
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

@PerPresentation
class TrainingPlaningFragmentView @Inject constructor() : BaseView<TrainingPlaningFragmentPresenter>() {

    /**
     * Created on first use, when initView attaches it to the days list.
     */
    private val daysAdapter by lazy { BaseAdapter2() }

    /**
     * Kept as one instance so updateNotifyState can detach it and reattach the same listener.
     */
    private val notifyListener = CompoundButton.OnCheckedChangeListener { _, checked ->
        presenter.updateNotify(checked)
    }

    override fun initView() {
        bind<ActionBarView>(R.id.planingActionBarView).value.setOnActionClickListener {
            presenter.onActionBackPressed()
        }
        bind<View>(R.id.planingAddToCalendarButton).value.setOnClickListener { presenter.addToCalendarClick() }
        bind<CompoundButton>(R.id.planingNotifySwitch).value.setOnCheckedChangeListener(notifyListener)
        bind<RecyclerView>(R.id.planingDaysRecyclerView).value.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = daysAdapter
        }
    }

    /**
     * Loading or an error covers the screen; the calendar shows once it is loaded.
     */
    fun showState(state: StateView.State) {
        bind<StateView>(R.id.planingStateView).value.apply {
            // Always makes the state view visible. Only showCalendar hides it again.
            visibleIf { true }
            setState(state)
        }
    }

    fun showCalendar(calendar: List<CalendarUiModel>) {
        // Bound as a plain View because only its visibility changes here.
        bind<View>(R.id.planingStateView).value.visibleIf { false }
        bind<CalendarView>(R.id.planingCalendarView).value.setCalendar(calendar)
    }

    fun updateNotifyState(notify: Boolean) {
        bind<CompoundButton>(R.id.planingNotifySwitch).value.apply {
            // Without detaching, setting isChecked would call updateNotify on the presenter, which
            // could answer with another update.
            setOnCheckedChangeListener(null)
            isChecked = notify
            setOnCheckedChangeListener(notifyListener)
        }
    }

    /**
     * Both arguments are string resource ids, since TextView.setText with an Int loads a resource.
     */
    fun updateChatState(text: Int, emoji: Int) {
        bind<TextView>(R.id.planingChatTextView).value.setText(text)
        bind<TextView>(R.id.planingChatEmojiView).value.setText(emoji)
    }

    /**
     * The planned days; each day's reminder switch works while the screen's reminders are on.
     */
    fun submitItems(items: List<TrainingPlaningDayAdapterItem>, dayNotifyState: Boolean) {
        // The flag is written into every item before the list is submitted, so each row is bound
        // with it.
        items.forEach { it.notifyEnabled = dayNotifyState }
        daysAdapter.submitList(items)
    }

    /**
     * Picks the reminder time of [day]; [onPicked] gets the same day at the new time.
     */
    fun showTimePicker(day: Date, onPicked: (Date) -> Unit) {
        // Starts from the day's own date, so only the hour and minute change. Seconds and
        // milliseconds carry over. For example, a day at 09:00 picked to 18:30 keeps its date at
        // 18:30.
        val calendar = Calendar.getInstance().apply { time = day }
        // The dialog opens at the day's current time and follows the device's 24-hour setting.
        showDialog(
            TimePickerDialog(
                view.context,
                { _, hour, minute ->
                    calendar.set(Calendar.HOUR_OF_DAY, hour)
                    calendar.set(Calendar.MINUTE, minute)
                    // Called once per confirmed pick, with the shared calendar already holding the
                    // new hour and minute.
                    onPicked(calendar.time)
                },
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                DateFormat.is24HourFormat(view.context)
            )
        )
    }
}

/*
 * Binds the fasting screen's widgets to FastingFragmentPresenter. initView sends clicks to
 * presenter calls and registers this view as the drag and angle listener of the
 * PreviewProgressView. Each angle change goes through onAngleChanged, which turns the dial angles
 * into start and end timestamps with ProgressTimeMapper, fills the time bounds, duration and
 * finish date, reports the range to the presenter and picks the start button's label. Drag start
 * and end switch scrolling of the nested scroll view off and on. The remaining setters are called
 * by the presenter to show the scheme, the current time marker, the initial angles, the screen
 * state and the start time dialog.
 */
package com.welvivex.fasting.ui.screen.fasting

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.view.isVisible
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.welvivex.base.common.CalendarUtils
import com.welvivex.base.presentation.actionbar.ActionBarView
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseView
import com.welvivex.base.presentation.utils.setTextOrGone
import com.welvivex.base.presentation.view.StateView
import com.welvivex.fasting.api.analytics.FastingEventsUseCase
import com.welvivex.fasting.ui.R
import com.welvivex.fasting.ui.mapper.ProgressTimeMapper
import com.welvivex.fasting.ui.view.DiskView
import com.welvivex.fasting.ui.view.LockedNestedScroll
import com.welvivex.fasting.ui.view.TimeRangeBoundsView
import com.welvivex.fasting.ui.view.progress.OnAngleChangedListener
import com.welvivex.fasting.ui.view.progress.OnDragProgressListener
import com.welvivex.fasting.ui.view.progress.PreviewProgressView
import javax.inject.Inject

@PerPresentation
class FastingFragmentView @Inject constructor(
        private val progressTimeMapper: ProgressTimeMapper,
        private val calendarUtils: CalendarUtils,
        private val fastingEventsUseCase: FastingEventsUseCase
) : BaseView<FastingFragmentPresenter>(), OnDragProgressListener, OnAngleChangedListener {

    fun setCurrentTime(timeProgress: Float) {
        view.findViewById<DiskView>(R.id.fastingDiskDelimiterView).setProgress(timeProgress)
    }

    fun setSchemeColor(@ColorInt color: Int) {
        view.findViewById<TextView>(R.id.fastingSchemeButton).setTextColor(color)
    }

    fun setSchemeTitle(title: String) {
        view.findViewById<TextView>(R.id.fastingSchemeButton).setTextOrGone(title)
    }

    /**
     * All three calls go to the same PreviewProgressView, and custom is passed on to
     * enableStartAndEnd.
     */
    fun setInitialFasting(rotationAngle: Float, sweepAngle: Float, custom: Boolean) {
        view.findViewById<PreviewProgressView>(R.id.fastingView).setRotationAngle(rotationAngle)
        view.findViewById<PreviewProgressView>(R.id.fastingView).setSweepAngle(sweepAngle)
        view.findViewById<PreviewProgressView>(R.id.fastingView).enableStartAndEnd(custom)
    }

    /**
     * The two PreviewProgressView listeners registered here are the only route by which dial
     * changes reach onAngleChanged, onDragStart and onDragEnd.
     */
    override fun initView() {
        val fastingActionBarView = view.findViewById<ActionBarView>(R.id.fastingActionBarView)
        fastingActionBarView.setOnActionClickListener {
            presenter.onActionBackClicked()
        }
        fastingActionBarView.addItemView(R.layout.menu_faq) {
            presenter.onHelpClick()
        }

        view.findViewById<Button>(R.id.fastingAboutButton).setOnClickListener {
            presenter.onFastingAboutClick()
        }
        view.findViewById<LinearLayout>(R.id.fastingHistoryButton).setOnClickListener {
            presenter.onHistoryClicked()
        }
        view.findViewById<TextView>(R.id.fastingSchemeButton).setOnClickListener {
            presenter.onSchemeClicked()
        }
        view.findViewById<PreviewProgressView>(R.id.fastingView).setDragChangeListener(this)
        view.findViewById<PreviewProgressView>(R.id.fastingView).setOnAngleChangedListener(this)
        view.findViewById<View>(R.id.fastingStartFastingButton).setOnClickListener {
            presenter.onStartFastingClick()
        }
    }

    override fun onAngleChanged(
            newRotationAngle: Float,
            newSweepAngle: Float,
            stepMinutes: Int,
            dragEvent: PreviewProgressView.DragEvent
    ) {
        // The current time is read once, so every comparison below uses the same instant.
        val currentTime = calendarUtils.getCurrentTime()
        // получаем время по углу
        val timestampForStartAngle = progressTimeMapper.getTimestampForAngle(newRotationAngle, stepMinutes)
        // The end angle may exceed a full turn: a rotation of 300 with a sweep of 120 gives 420,
        // and wrapping it is left to getTimestampForAngle.
        val timestampForEndAngle = progressTimeMapper.getTimestampForAngle(newRotationAngle + newSweepAngle, stepMinutes)

        // рассчитываем дату для "от" и "до"
        var from = progressTimeMapper.getTimestampWithDay(timestampForStartAngle, false)
        var end = progressTimeMapper.getTimestampWithDay(timestampForEndAngle, false)
        // если "от" больше "до", пересчитываем дату "до" с учетом дня
        if (from > end) {
            // For example, with a start at 22:00 and an end at 06:00, the plain end falls before
            // the start, so the end is taken again with the day flag.
            end = progressTimeMapper.getTimestampWithDay(timestampForEndAngle, true)
        }
        // если "от" и "до" уже в прошлом, пересчитываем дату "от" с учетом дня
        if (from < currentTime && end < currentTime) {
            // For example, an 08:00 to 12:00 range checked at 15:00 is wholly in the past, so the
            // start is shifted; the next check then shifts the end as well, because the shifted
            // start now lies beyond it.
            from = progressTimeMapper.getTimestampWithDay(timestampForStartAngle, true)
        }
        // если все еще "от" больше "до", корректируем дату "до" исходя из этого (с учетом дня)
        if (from > end) {
            end = progressTimeMapper.getTimestampWithDay(timestampForEndAngle, true)
        }

        val fromTime = progressTimeMapper.getBoundsTime(from)
        // The duration is the span from start to end after the corrections above, formatted by
        // getBoundsLargeTime.
        val duration = progressTimeMapper.getBoundsLargeTime(end - from)
        val endTime = progressTimeMapper.getBoundsTime(end)

        val finishDate = progressTimeMapper.getFinishFastingTimeWithDay(
                end
        )
        val startDay = progressTimeMapper.getBoundsDay(from)
        val endDay = progressTimeMapper.getBoundsDay(end)

        view.findViewById<TimeRangeBoundsView>(R.id.fastingTimeStartFrom).setValueText(fromTime)
        view.findViewById<TimeRangeBoundsView>(R.id.fastingTimeEndTo).setValueText(endTime)
        view.findViewById<TimeRangeBoundsView>(R.id.fastingTimeStartFrom).setValueDescriptionText(startDay)
        view.findViewById<TimeRangeBoundsView>(R.id.fastingTimeEndTo).setValueDescriptionText(endDay)

        view.findViewById<TextView>(R.id.fastingDiskTimeTextView).text = duration
        view.findViewById<TextView>(R.id.fastingDiskBottomTextView).text = finishDate

        // The presenter receives the corrected range on every angle change, with the drag event
        // passed through unchanged.
        presenter.onSchemeChanged(from, end, dragEvent)
        // The start label is chosen when the current time falls in the half-open range from start
        // to end. Otherwise the same test is repeated with the moment returned by addDay, and a
        // match there also gives the start label; any other case gives the plan label.
        val text =
                if (from <= currentTime && currentTime < end) {
                    R.string.fasting_progress_start_fasting
                } else {
                    val tomorrow = calendarUtils.addDay(currentTime)
                    if (from <= tomorrow && tomorrow < end) {
                        R.string.fasting_progress_start_fasting
                    } else {
                        R.string.fasting_progress_plan_fasting
                    }
                }
        view.findViewById<TextView>(R.id.fastingStartFastingButton).setText(text)
    }

    /**
     * Scrolling stays locked for the length of a drag and is unlocked only by onDragEnd, so a drag
     * that never ends would leave the screen unscrollable.
     */
    override fun onDragStart() {
        view.findViewById<LockedNestedScroll>(R.id.fastingNestedScrollView).setEnableScrolling(false)
    }

    override fun onDragEnd() {
        view.findViewById<LockedNestedScroll>(R.id.fastingNestedScrollView).setEnableScrolling(true)
    }

    /**
     * No item starts checked, because -1 is passed. The tapped index and diff go to the presenter
     * unchanged, and the dialog closes right after a choice.
     */
    fun showSelectTimeDialog(items: Array<String>, diff: Long) {
        MaterialAlertDialogBuilder(requireView().context)
                .setTitle(R.string.fasting_progress_start_fasting)
                .setSingleChoiceItems(items, -1) { dialog, which ->
                    presenter.onTimeInDialogSelected(which, diff)
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.start_fasting_dialog_negative) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
    }

    /**
     * The state view always receives the state first. After that, exactly one of the two views is
     * visible: the Content state shows the content container, and every other state shows the
     * state view.
     */
    fun setState(state: StateView.State) {
        val stateView = view.findViewById<StateView>(R.id.stateView)
        val contentContainer = view.findViewById<View>(R.id.contentContainer)
        stateView.setState(state)
        if (state == StateView.State.Content) {
            contentContainer.isVisible = true
            stateView.isVisible = false
        } else {
            contentContainer.isVisible = false
            stateView.isVisible = true
        }
    }
}

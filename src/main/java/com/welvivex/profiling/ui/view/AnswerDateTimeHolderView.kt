/*
 * Answers a date-time question with an inflated DateTimePickerView that has no cancel button. The
 * picker is limited to 20 days before and after the moment the view is built. Submitting formats
 * the picked date once and sends that string as both the third and fourth AnswerOption arguments.
 * Hiding slides the picker down over 500 ms while the base class schedules animationFinished.
 */
package com.welvivex.profiling.ui.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import com.welvivex.base.common.CalendarUtils
import com.welvivex.base.common.DateFormatUtils
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.base.presentation.picker.DateTimePickerView
import com.welvivex.base.presentation.utils.dip
import com.welvivex.profiling.bl.model.AnswerOption
import com.welvivex.profiling.bl.model.AnswerType
import com.welvivex.profiling.ui.R
import java.util.Calendar

class AnswerDateTimeHolderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AnswerBaseView<AnswerType.DateTime>(context, attrs, defStyleAttr) {

    private val dateFormatUtils: DateFormatUtils =
        DateFormatUtils(CalendarUtils(context), ResourceWrapper(resources))

    override fun initializeView() {}

    init {
        // Replaces the base padding: no side or bottom padding, and 16dp at the top.
        super.setPadding(0, dip(16), 0, 0)
        inflate(context, R.layout.answer_date_time_layout, this)
        findViewById<DateTimePickerView>(R.id.dateTimePicker).apply {
            setOnSubmitClickListener { date ->
                val localDate = dateFormatUtils.getAnswerTimeToSend(date.time)
                delegate.invoke(
                    AnswerOption(
                        currentAnswerType.id,
                        currentAnswerType.dialogId, localDate, localDate
                    )
                )
            }
            // Both bounds are computed once, from the current time when the view is created. They
            // are not refreshed later.
            setMinDate(Calendar.getInstance().apply {
                add(Calendar.DAY_OF_MONTH, -DAY_RANGE)
            }.time)
            setMaxDate(Calendar.getInstance().apply {
                add(Calendar.DAY_OF_MONTH, DAY_RANGE)
            }.time)
            setCancelButtonVisible(false)
            init()
        }
    }

    override fun hideAnswerAnimation() {
        // Slides the picker by measuredWidth, not by its height. The slide lasts 500 ms while the
        // base waits 550 ms plus delay. So with delay 0 the callback fires 50 ms after the slide
        // ends.
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(
                    findViewById<DateTimePickerView>(R.id.dateTimePicker),
                    "translationY",
                    0f, measuredWidth.toFloat()
                )
            )
            interpolator = DecelerateInterpolator()
            duration = ANIMATION_DURATION
        }.start()
        super.hideAnswerAnimation()
    }

    companion object {
        private const val DAY_RANGE = 20
        private const val ANIMATION_DURATION = 500L
    }

}

/*
 * Answers a date question with an inflated DatePicker and a Done button. initializeView preselects
 * the answer type's value, or 1 January 1990 when that value is null. Done builds a Calendar from
 * the picker's date and sends an AnswerOption. Its third argument is the birthday format and its
 * fourth is the send format, which is also kept in currentValue. Hiding slides the content box
 * down over 550 ms.
 */
package com.welvivex.profiling.ui.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.DatePicker
import android.widget.LinearLayout
import com.welvivex.base.common.CalendarUtils
import com.welvivex.base.common.DateFormatUtils
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.base.presentation.utils.dip
import com.welvivex.profiling.bl.model.AnswerOption
import com.welvivex.profiling.bl.model.AnswerType
import com.welvivex.profiling.ui.R
import java.util.Calendar

class AnswerDateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AnswerBaseView<AnswerType.Date>(context, attrs, defStyleAttr) {

    private val dateFormatUtils: DateFormatUtils =
        DateFormatUtils(CalendarUtils(context), ResourceWrapper(resources))

    /**
     * Holds the last send-format string. It is empty until Done is first pressed.
     */
    private var currentValue = ""

    /**
     * Runs from setAnswer. Calendar.MONTH and updateDate both count months from 0, so no shift is
     * needed.
     */
    override fun initializeView() {
        val currentDate = Calendar.getInstance()
        val defaultDate = currentAnswerType.value

        if (defaultDate != null) {
            currentDate.time = defaultDate
        } else {
            // Calendar months count from 0, so 0 is January. The time of day keeps its current
            // value.
            currentDate.set(DEFAULT_YEAR, DEFAULT_MONTH, DEFAULT_DAY)
        }

        findViewById<DatePicker>(R.id.datePicker).updateDate(
            currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH),
            currentDate.get(Calendar.DATE)
        )
    }

    init {
        super.setPadding(0, dip(16), 0, 0)
        inflate(context, R.layout.answer_date_layout, this)
        findViewById<Button>(R.id.btnDone).setOnClickListener {
            // Starts from now, so the hour and minute are the current ones. Only the year, month
            // and day come from the picker.
            val date = Calendar.getInstance()
            date.set(Calendar.YEAR, findViewById<DatePicker>(R.id.datePicker).year)
            date.set(Calendar.MONTH, findViewById<DatePicker>(R.id.datePicker).month)
            date.set(Calendar.DATE, findViewById<DatePicker>(R.id.datePicker).dayOfMonth)
            currentValue = dateFormatUtils.getAnswerDateToSend(date.timeInMillis)
            val birthdayDate = dateFormatUtils.getBirthdayDate(date.timeInMillis)
            delegate.invoke(AnswerOption(currentAnswerType.id, currentAnswerType.dialogId, birthdayDate, currentValue))
        }
    }

    override fun hideAnswerAnimation() {
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(
                    findViewById<LinearLayout>(R.id.contentBox),
                    "translationY",
                    0f, measuredWidth.toFloat()
                )
            )
            interpolator = DecelerateInterpolator()
            // Matches DEFAULT_DURATION, so with delay 0 the base callback fires at 550 ms, when
            // the slide ends.
            duration = 550L
        }.start()
        super.hideAnswerAnimation()
    }

    companion object {
        private const val DEFAULT_YEAR = 1990
        private const val DEFAULT_MONTH = 0
        private const val DEFAULT_DAY = 1
    }

}

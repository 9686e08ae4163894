/*
 * Shows a time picker and, when Done is tapped, sends the chosen time to delegate as an
 * AnswerOption. Nothing reads currentAnswerType until that tap, when its id and dialogId are used;
 * hideAnswerAnimation slides the content down before the base class hide runs.
 */
package com.welvivex.profiling.ui.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import com.welvivex.base.presentation.utils.dip
import com.welvivex.profiling.bl.model.AnswerOption
import com.welvivex.profiling.bl.model.AnswerType
import com.welvivex.profiling.ui.R
import kotlinx.android.synthetic.main.answer_time_layout.view.*

internal class AnswerTimeView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AnswerBaseView<AnswerType.Time>(
        context, attrs, defStyleAttr
) {
    companion object {
        /**
         * The hour is not padded and the minute always has two digits, so 7 and 5 give "7:05".
         */
        private const val SELECTED_TIME = "%d:%02d"
    }

    init {
        super.setPadding(0, dip(16), 0, 0)
        inflate(context, R.layout.answer_time_layout, this)
        btnDone.setOnClickListener {
            // hour and minute exist only from API 23; older versions fall back to the deprecated
            // currentHour and currentMinute.
            val (hour, minute) = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                timePicker.hour to timePicker.minute
            } else {
                @Suppress("DEPRECATION")
                timePicker.currentHour to timePicker.currentMinute
            }
            val time = String.format(SELECTED_TIME, hour, minute)
            // The same formatted string is passed as both the third and the fourth argument.
            delegate(
                    AnswerOption(
                            currentAnswerType.id,
                            currentAnswerType.dialogId,
                            time,
                            time,
                    )
            )
        }
    }

    override fun initializeView() {}

    override fun hideAnswerAnimation() {
        AnimatorSet().apply {
            // Slides contentBox down by a distance equal to this view's measured width, over 550
            // ms.
            playTogether(
                    ObjectAnimator.ofFloat(
                            contentBox, "translationY", 0f,
                            measuredWidth.toFloat()
                    )
            )
            interpolator = DecelerateInterpolator()
            duration = 550
        }.start()
        super.hideAnswerAnimation()
    }
}

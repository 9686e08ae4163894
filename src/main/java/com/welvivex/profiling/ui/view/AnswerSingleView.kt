/*
 * Shows a single-choice answer through an OnboardingSingleAnswers child and passes the chosen
 * variant straight to delegate. initializeView gives the child the dialogId and options of
 * currentAnswerType, and hideAnswerAnimation slides each answer row out in turn before the base
 * class hide runs.
 */
package com.welvivex.profiling.ui.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import com.welvivex.base.presentation.utils.dip
import com.welvivex.base.presentation.utils.get
import com.welvivex.profiling.bl.model.AnswerType

internal class AnswerSingleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AnswerBaseView<AnswerType.SingleSelect>(
    context, attrs, defStyleAttr
) {
    private val singleAnswerView = OnboardingSingleAnswers(context).apply {
        // The first callback argument is ignored; only the variant is forwarded.
        singleSelectedDelegate = { _, variant ->
            delegate(variant)
        }
    }

    init {
        addView(singleAnswerView, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
    }

    override fun initializeView() {
        singleAnswerView.setAnswers(
            AnswerType.SingleSelect(
                currentAnswerType.dialogId,
                currentAnswerType.options,
            )
        )
    }

    override fun hideAnswerAnimation() {
        repeat(singleAnswerView.childCount) {
            val child = singleAnswerView[it]
            // Each child starts 100 ms after the previous one
            delay = 100 * it.toLong()
            animateChild(child, delay)
        }
        // Runs right after the animators start, without waiting for them to finish.
        super.hideAnswerAnimation()
    }

    private fun animateChild(view: View, delay: Long) {
        AnimatorSet().apply {
            // Moves the child 24 dp left, then right by this view's measured width, fading it out
            // over 550 ms; the child at index 3 starts at 300 ms and ends at 850 ms.
            playTogether(
                ObjectAnimator.ofFloat(
                    view, "translationX", 0f,
                    dip(-24f).toFloat(), measuredWidth.toFloat()
                ),
                ObjectAnimator.ofFloat(
                    view, "alpha", 1f, 0f
                )
            )
            interpolator = DecelerateInterpolator()
            duration = 550
            startDelay = delay
        }.start()
    }
}

/*
 * Hosts one answer widget at a time for the current chat question. showAnswers picks the view
 * subclass from the AnswerType variant, hands it the answer and the chat callback, and adds it as
 * the sole child. startHideAnimation later reaches that same child to play its hide animation and
 * report completion.
 */
package com.welvivex.profiling.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout

import com.welvivex.base.presentation.utils.get
import com.welvivex.profiling.bl.model.AnswerOption
import com.welvivex.profiling.bl.model.AnswerType

class AnswerHolderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Must be assigned before showAnswers is called, or reading it throws.
     */
    lateinit var chatDelegate: (AnswerOption, AnswerType) -> Unit

    fun showAnswers(answer: AnswerType) {
        // Clears any previous widget so that the first child is always the current answer.
        removeAllViews()
        when (answer) {
            is AnswerType.SingleSelect -> { AnswerSingleView(context) }
            is AnswerType.RangeListSelect -> { AnswerRangeView(context) }
            is AnswerType.FreeType -> { AnswerFreeView(context) }
            is AnswerType.Time -> { AnswerTimeView(context) }
            is AnswerType.DateTime -> { AnswerDateTimeHolderView(context) }
            is AnswerType.Date -> { AnswerDateView(context) }
            is AnswerType.EmojiRate -> { AnswerEmojiView(context) }
            is AnswerType.ComplexityRate -> { AnswerComplexityView(context) }
        }.apply {
            // The answer and callback are set before the view is attached, so it is fully
            // configured when added.
            this.setAnswer(answer)
            this.chatAnswerDelegate = chatDelegate
            this@AnswerHolderView.addView(this, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        }
    }

    fun startHideAnimation(listener: () -> Unit) {
        (get(0) as? AnswerBaseView<*>)?.run {
            this.animationFinished = listener
            this.hideAnswerAnimation()
        }
    }
}

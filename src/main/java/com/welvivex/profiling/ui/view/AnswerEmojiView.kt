/*
 * Shows an emotional score selector for an emoji-rate question and reports the picked item upward
 * as an AnswerOption through the inherited delegate; the view needs no extra setup beyond adding
 * the selector.
 */
package com.welvivex.profiling.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT

import com.welvivex.profiling.bl.model.AnswerOption
import com.welvivex.profiling.bl.model.AnswerType
import com.welvivex.profiling.bl.model.Score

@SuppressLint("ViewConstructor")
class AnswerEmojiView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AnswerBaseView<AnswerType.EmojiRate>(context, attrs, defStyleAttr) {

    private val scoreSelectorView = ScoreSelectorView(context).apply {
        setItems(Score.getEmotionalItems())
        // Runs on each pick. The option carries the emoji as its text and the item's value as a
        // string, and the ids are read from currentAnswerType at pick time, not at construction.
        scoreSelectorDelegate = {
            delegate.invoke(AnswerOption(currentAnswerType.id, currentAnswerType.dialogId, it.emoji, it.value.toString()))
        }
    }

    init {
        addView(scoreSelectorView, MATCH_PARENT, WRAP_CONTENT)
    }

    override fun initializeView() {
    }
}

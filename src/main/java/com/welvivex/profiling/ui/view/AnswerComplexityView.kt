/*
 * Answers a complexity rating with a score selector that is built once at construction from
 * Score.getPhysicalItems(). Picking an item sends an AnswerOption with the item's emoji and its
 * value as a string, under the current answer type's id and dialog id. initializeView does
 * nothing, because the items do not depend on the answer type.
 */
package com.welvivex.profiling.ui.view

import android.content.Context
import android.util.AttributeSet
import com.welvivex.profiling.bl.model.AnswerOption
import com.welvivex.profiling.bl.model.AnswerType
import com.welvivex.profiling.bl.model.Score

class AnswerComplexityView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AnswerBaseView<AnswerType.ComplexityRate>(context, attrs, defStyleAttr) {

    private val scoreSelectorView: ScoreSelectorView

    override fun initializeView() {}

    init {
        scoreSelectorView = ScoreSelectorView(context).apply {
            setItems(Score.getPhysicalItems())
            // currentAnswerType is read only when an item is picked, so setAnswer must have run
            // before the user can pick.
            scoreSelectorDelegate = {
                delegate.invoke(
                    AnswerOption(
                        currentAnswerType.id, currentAnswerType.dialogId, it.emoji, it.value.toString()
                    )
                )
            }
        }
        addView(scoreSelectorView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }
}

/*
 * Builds a vertical list of tappable answer rows for a single-choice question, each row showing
 * the option text on the left and its emoji on the right. setAnswers wraps each option in a
 * SingleButton holder, and createViews turns every holder into a styled row. A tap reports this
 * view and the chosen AnswerOption to singleSelectedDelegate, which must be assigned before any
 * row can be tapped.
 */
package com.welvivex.profiling.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.welvivex.base.presentation.utils.dip
import com.welvivex.base.presentation.utils.setTextAppearanceCompat
import com.welvivex.profiling.bl.model.AnswerOption
import com.welvivex.profiling.bl.model.AnswerType
import com.welvivex.profiling.ui.R

class OnboardingSingleAnswers @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Receives this view and the tapped option, which lets one handler serve several lists;
     * because it is lateinit, a tap before assignment throws.
     */
    lateinit var singleSelectedDelegate: ((OnboardingSingleAnswers, AnswerOption) -> Unit)

    private val buttonsArray = ArrayList<SingleButton>()

    init {
        orientation = VERTICAL
    }

    /**
     * Besides building rows, this overwrites each option's value with its text, so whoever reads
     * the selected option sees its text as the value.
     */
    fun setAnswers(type: AnswerType.SingleSelect) {
        buttonsArray.clear()
        type.options.forEach {
            val buttonText = it.text
            val buttonEmoji = it.emoji
            val option = SingleButton(text = buttonText, emoji = buttonEmoji, variant = it)
            it.value = it.text
            buttonsArray.add(option)
        }
        createViews()
    }

    /**
     * Rows are added in holder order, so they appear in the same order as type.options.
     */
    private fun createViews() {
        buttonsArray.forEach { singleButton ->
            val textView = TextView(context)
            textView.setTextAppearanceCompat(R.style.Regular_18)
            textView.text = singleButton.text

            val emojiView = TextView(context)
            emojiView.setTextAppearanceCompat(R.style.Regular_18)
            emojiView.text = singleButton.emoji

            val container = LinearLayout(context)
            container.setPadding(dip(32), dip(18), dip(32), dip(18))
            container.minimumHeight = dip(60)
            container.setBackgroundResource(R.drawable.background_chat_single_answer)
            container.orientation = HORIZONTAL
            container.gravity = Gravity.CENTER_VERTICAL

            // A zero width with weight 1 lets the text take all the space the emoji does not use,
            // which pushes the emoji to the end of the row.
            container.addView(
                textView,
                LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    weight = 1F
                }
            )
            container.addView(
                emojiView,
                LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
            // The listener captures this row's holder, so each row reports its own option rather
            // than the last one in the loop.
            container.setOnClickListener {
                singleSelectedDelegate(
                    this,
                    singleButton.variant
                )
            }

            addView(
                container,
                LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Every row, the first included, gets 8dp of space above it.
                    topMargin = dip(8)
                }
            )
        }
    }

    class SingleButton(
        val text: String = "",
        val emoji: String? = null,
        val variant: AnswerOption
    )

    /**
     * Returning false lets the framework apply alpha to this view without an offscreen layer,
     * which relies on the children not overlapping.
     */
    override fun hasOverlappingRendering(): Boolean {
        return false
    }
}

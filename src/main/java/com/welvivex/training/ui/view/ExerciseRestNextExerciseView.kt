/*
 * A ConstraintLayout that fills itself from a layout resource when it is built and lets callers
 * set the title of the next exercise.
 */
package com.welvivex.training.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.welvivex.training.ui.R

class ExerciseRestNextExerciseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // Passing this as the root attaches the inflated children directly to this view.
        inflate(context, R.layout.exercise_rest_next_exercise, this)
    }

    fun setNextExerciseTitle(title: String) {
        // The lookup runs on every call. If the layout has no such id, the safe call skips the
        // update.
        findViewById<TextView>(R.id.restNextTitleTextView)?.text = title
    }
}

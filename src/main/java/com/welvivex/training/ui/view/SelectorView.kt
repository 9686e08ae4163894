/*
 * Shows a titled number picker with a next button while the state is InProgress, and hides itself
 * for Empty. Each InProgress state re-binds the title, the range and the starting value. The
 * picker's change listener keeps a private copy of the chosen number, and the button passes that
 * copy to the state's action.
 */
package com.welvivex.training.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.training.ui.R

class SelectorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Last number picked. It is seeded from the state and updated on every picker change.
     */
    private var value = 0

    init {
        View.inflate(context, R.layout.exercise_selector_layout, this)
    }

    fun setState(state: State) {
        visibleIf { state is State.InProgress }
        when (state) {
            is State.InProgress -> setInProgressState(state)
            State.Empty -> {}
        }
    }

    private fun setInProgressState(inProgress: State.InProgress) {
        value = inProgress.value
        val view = this

        // Listeners are replaced on each call, so only the latest state's action fires. A null
        // action makes the click do nothing.
        findViewById<View>(R.id.selectorButtonNext).setOnClickListener {
            inProgress.action?.invoke(value)

        }
        findViewById<TextView>(R.id.selectorTitleView).text = inProgress.title
        findViewById<NumberPicker>(R.id.selectorPickerView).apply {
            this.minValue = inProgress.min
            this.maxValue = inProgress.max
            this.value = inProgress.value
        }

        findViewById<NumberPicker>(R.id.selectorPickerView)
            .setOnValueChangedListener { _, _, newValue ->
                view.value = newValue
            }
    }

    sealed class State {
        data class InProgress(
            val title: String,
            val min: Int,
            val max: Int,
            val value: Int,
            val action: ((Int) -> Unit)? = null
        ) : State()

        object Empty : State()
    }
}

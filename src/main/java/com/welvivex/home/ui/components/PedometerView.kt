/*
 * Compound view that shows a step count as text and as progress toward a goal. The count and the
 * goal are set through separate calls, so either can change without the other.
 */
package com.welvivex.home.ui.components

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.welvivex.home.ui.R

class PedometerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.home_pedometr_layout, this)
    }

    fun setSteps(count: Int) {
        findViewById<TextView>(R.id.pedometerCountTextView).text = count.toString()
        findViewById<ActivityProgressView>(R.id.progressView).setCurrentValue(count)
    }

    /**
     * Changes only the progress view's total; the count text keeps its current value.
     */
    fun setStepsGoal(value: Int) {
        findViewById<ActivityProgressView>(R.id.progressView).setTotalValue(value)
    }

}

/*
 * A ConstraintLayout compound view that inflates its own layout and shows a unit label set by the
 * caller. Taps anywhere on the view are passed to one stored callback.
 */
package com.welvivex.gym.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.welvivex.gym.ui.R

class WeightMeasurementUnitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var unitChangeListener: (() -> Unit)? = null

    init {
        inflate(context, R.layout.weight_measurement_unit_view, this)
        // A tap before setOnSwitchListener is called does nothing, because the callback starts as
        // null.
        setOnClickListener {
            unitChangeListener?.invoke()
        }
    }

    fun setMeasurementUnit(value: String) {
        findViewById<TextView>(R.id.setWeightMeasurementTextView).text = value
    }

    fun setOnSwitchListener(listener: () -> Unit) {
        this.unitChangeListener = listener
    }

}

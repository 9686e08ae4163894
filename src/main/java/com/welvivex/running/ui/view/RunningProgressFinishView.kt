/*
 * Shows a run's progress ring with distance and duration labels, inflated from
 * running_progress_finish_view into this ConstraintLayout. setState stores a State and copies its
 * progress and texts into the child views. Enabling or disabling the layout reaches every nested
 * child, so the ring also switches to its dimmed colors. Like the ring, the layout measures itself
 * square.
 */
package com.welvivex.running.ui.view

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import com.welvivex.running.ui.R
import kotlinx.parcelize.Parcelize
import kotlin.math.min

class RunningProgressFinishView : ConstraintLayout {

    private var state: State? = null

    /**
     * Every constructor ends here, so the layout is inflated once and the child views exist before
     * setState runs.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.running_progress_finish_view, this)
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0)

    fun setState(state: State) {
        this.state = state
        refresh()
    }

    override fun setEnabled(enabled: Boolean) {
        if (enabled == isEnabled) return
        // Children are updated before the layout's own flag; the early return skips the tree walk
        // when nothing changes.
        children.setEnabledForChildren(enabled)
        super.setEnabled(enabled)
    }

    // Recursively applies the enabled state to all nested children
    private fun Sequence<View>.setEnabledForChildren(enabled: Boolean) {
        forEach {
            it.isEnabled = enabled
            (it as? ViewGroup)?.children?.setEnabledForChildren(enabled)
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        return super.onSaveInstanceState()
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(state)
    }

    // Forces a square size using the smaller measured dimension
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Uses the same two-pass square measuring as the ring, so 320 × 400 becomes 320 × 320.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val min = min(measuredWidth, measuredHeight)
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(min, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(min, MeasureSpec.EXACTLY)
        )
    }

    private fun refresh() {
        with(this) {
            val runningCircularProgressBar = findViewById<RunningCircularProgressBar>(R.id.runningCircularProgressBar)
            val distance = findViewById<TextView>(R.id.distance)
            val time = findViewById<TextView>(R.id.time)
            // With no state set, the child views keep their current values.
            state?.let {
                runningCircularProgressBar.setProgress(it.progress)
                distance.text = it.distance
                time.text = it.duration
            }
        }
    }

    @Parcelize
    data class State(
        val distance: String,
        val duration: String,
        val progress: Float,
        val distanceInM: Int,
        val timeInSec: Long
    ) : Parcelable
}

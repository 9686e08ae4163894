/*
 * Shows a square running widget that swaps between an idle panel and a progress panel, driven by
 * setState. Each setState call stores the State and calls refresh. refresh toggles the two
 * containers, fills in the distance and speed texts and sets up the circular progress bar. While
 * the state is Running, a fixed-rate java.util.Timer ticks once a second on its own thread, works
 * out the seconds elapsed since startTimestamp and posts a LargeTimeUpdate through
 * applicationHandler to write the time text. Detaching cancels the timer, and attaching restarts
 * it through refresh.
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
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.welvivex.base.common.core.applicationHandler
import com.welvivex.running.ui.R
import kotlinx.parcelize.Parcelize
import java.util.Timer
import java.util.concurrent.TimeUnit
import kotlin.math.min

class RunningProgressLargeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Idle until setState is called; this field is not part of the saved instance state.
     */
    private var state: State = State.Idle

    /**
     * Non-null only while a Running state is ticking; refresh and onDetachedFromWindow cancel it
     * and clear it.
     */
    private var timer: Timer? = null

    init {
        inflate(context, R.layout.running_progress_large_view, this)
    }

    sealed class State : Parcelable {
        @Parcelize
        object Idle : State()

        @Parcelize
        data class Running(
            val startTimestamp: Long,
            val distance: String,
            val progress: Float,
            val averageSpeed: String,
        ) : State()
    }

    // BEGIN - setters to control view

    fun setState(state: State) {
        this@RunningProgressLargeView.state = state
        refresh()
    }

    // END - setters to control view

    override fun setEnabled(enabled: Boolean) {
        // Skips the recursive walk when the flag would not change.
        if (enabled == isEnabled) return
        children.setEnabledForChildren(enabled)
        super.setEnabled(enabled)
    }

    private fun Sequence<View>.setEnabledForChildren(enabled: Boolean) {
        // Recurses into nested ViewGroups, so every descendant gets the flag, not only the direct
        // children.
        forEach { view ->
            view.isEnabled = enabled
            (view as? ViewGroup)?.children?.setEnabledForChildren(enabled)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts the ticking that onDetachedFromWindow cancelled; refresh cancels any existing
        // timer first, so two timers never run at once.
        if (state is State.Running) refresh()
    }

    override fun onDetachedFromWindow() {
        timer?.cancel()
        timer = null
        super.onDetachedFromWindow()
    }

    override fun onSaveInstanceState(): Parcelable? {
        return super.onSaveInstanceState()
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(state)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The second measure pass forces a square from the smaller side, so a 400x300 first pass
        // is remeasured as 300x300.
        val smaller = min(measuredWidth, measuredHeight)
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(smaller, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(smaller, MeasureSpec.EXACTLY)
        )
    }

    private fun refresh() {
        val idleContainer = findViewById<View>(R.id.idleContainer)
        val progressContainer = findViewById<View>(R.id.progressContainer)
        val progressBar = findViewById<RunningCircularProgressBar>(R.id.runningCircularProgressBar)
        when (val displayState = state) {
            State.Idle -> {
                timer?.cancel()
                timer = null
                idleContainer?.isVisible = true
                // INVISIBLE rather than GONE keeps the hidden container's space in the layout.
                progressContainer?.isInvisible = true
                progressBar.useGradient(false)
                progressBar.setProgress(100f)
            }
            is State.Running -> {
                idleContainer?.isInvisible = true
                progressContainer?.isVisible = true
                findViewById<TextView>(R.id.distance)?.text = displayState.distance
                findViewById<TextView>(R.id.speed)?.text = displayState.averageSpeed
                progressBar.useGradient(true)
                progressBar.setProgress(displayState.progress)

                // time is updated every second
                timer?.cancel()
                timer = null
                val refreshInterval = TimeUnit.SECONDS.toMillis(1)
                // With initialDelay 0 the first tick fires at once. The closure captures this
                // displayState, so a later state only takes effect through a new timer. For
                // example, a startTimestamp 75_500 ms before now gives 75 s, shown as 01:15.
                timer = kotlin.concurrent.fixedRateTimer(initialDelay = 0, period = refreshInterval) {
                    val currentTimestamp = System.currentTimeMillis()
                    val durationSinceStartInMillis = currentTimestamp - displayState.startTimestamp
                    val durationSinceStartInSec = TimeUnit.MILLISECONDS.toSeconds(durationSinceStartInMillis)
                    // The text is not set here on the timer thread; it is handed to
                    // applicationHandler as a Runnable.
                    applicationHandler.post(LargeTimeUpdate(this@RunningProgressLargeView, durationSinceStartInSec))
                }
            }
        }
    }
}

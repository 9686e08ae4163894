/*
 * Shows a compact square running widget that swaps an idle panel for a progress panel with the
 * distance, a circular progress bar and an elapsed-time text. setState stores the State and calls
 * refresh. refresh hides the unused container with GONE, sets up the bar and, while the state is
 * Running, starts a one-second fixed-rate Timer that posts SmallTimeUpdate through
 * applicationHandler. Detaching cancels the timer; attaching restarts it only when no timer
 * exists.
 */
package com.welvivex.running.ui.view

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.welvivex.base.common.core.applicationHandler
import com.welvivex.running.ui.R
import kotlinx.parcelize.Parcelize
import java.util.Timer
import java.util.concurrent.TimeUnit
import kotlin.math.min

class RunningProgressSmallView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Idle until setState is called; only ConstraintLayout's own state is saved across recreation,
     * not this field.
     */
    private var state: State = State.Idle

    private var timer: Timer? = null

    init {
        inflate(context, R.layout.running_progress_small_view, this)
    }

    sealed class State : Parcelable {
        @Parcelize
        object Idle : State()

        @Parcelize
        data class Running(
            val startTimestamp: Long,
            val distance: String,
            val progress: Float,
            val goal: Float,
            val image: String?,
        ) : State()
    }

    // BEGIN - setters to control view

    fun setState(state: State) {
        this@RunningProgressSmallView.state = state
        refresh()
    }

    // END - setters to control view

    override fun setEnabled(enabled: Boolean) {
        if (enabled == isEnabled) return
        // Only direct children are toggled; views nested inside child ViewGroups keep their own
        // enabled flag.
        for (view in children) view.isEnabled = enabled
        super.setEnabled(enabled)
    }

    override fun onSaveInstanceState(): Parcelable? {
        return super.onSaveInstanceState()
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(state)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The null check avoids rebuilding a timer that still exists; after a detach the timer is
        // null, so refresh starts ticking again.
        if (state is State.Running && timer == null) refresh()
    }

    override fun onDetachedFromWindow() {
        timer?.cancel()
        timer = null
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Forces a square from the smaller measured side, so 200x260 becomes 200x200.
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
                // GONE takes the hidden container out of the layout entirely, unlike INVISIBLE.
                progressContainer?.isGone = true
                progressBar.useGradient(false)
                progressBar.setProgress(100f)
            }
            is State.Running -> {
                idleContainer?.isGone = true
                progressContainer?.isVisible = true
                findViewById<TextView>(R.id.distance)?.text = displayState.distance
                progressBar.useGradient(true)
                progressBar.setProgress(displayState.progress)

                // chronometer is updated every second
                timer?.cancel()
                timer = null
                val refreshInterval = TimeUnit.SECONDS.toMillis(1)
                // Ticks at once and then every 1000 ms, using the startTimestamp captured from
                // this displayState. Elapsed milliseconds are truncated to whole seconds, so
                // 59_999 ms shows as 00:59.
                timer = kotlin.concurrent.fixedRateTimer(initialDelay = 0, period = refreshInterval) {
                    val currentTimestamp = System.currentTimeMillis()
                    val durationSinceStartInMillis = currentTimestamp - displayState.startTimestamp
                    val durationSinceStartInSec = TimeUnit.MILLISECONDS.toSeconds(durationSinceStartInMillis)
                    // The update is posted rather than applied on the timer thread, so the
                    // TextView is written through applicationHandler.
                    applicationHandler.post(SmallTimeUpdate(this@RunningProgressSmallView, durationSinceStartInSec))
                }
            }
        }
    }
}

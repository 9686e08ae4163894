/*
 * A square dial view that shows a cardio session in one of three states: idle, a timed run with
 * distance and speed, or a timed plain cardio session. setState stores a State and calls refresh,
 * which switches the visibility of the inflated containers and tints them. For the two timed
 * states, refresh starts a one-second fixed-rate Timer whose ticks post text and progress updates
 * through applicationHandler. The timer is cancelled on Idle, when it is replaced, and on detach.
 * When the view is attached again, a timed state that was kept restarts it.
 */
package com.welvivex.cardio.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.os.Parcelable
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.VisibleForTesting
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.welvivex.base.common.core.applicationHandler
import com.welvivex.base.presentation.image.ImageLoader
import com.welvivex.cardio.ui.R
import kotlinx.parcelize.Parcelize
import java.util.Timer
import java.util.concurrent.TimeUnit
import kotlin.concurrent.fixedRateTimer
import kotlin.math.min
import kotlin.math.roundToInt

class CardioProgressLargeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Holds at most one live timer, because every path that creates one first cancels and clears
     * the previous one.
     */
    private var timer: Timer? = null
    /**
     * Stays null until the first setState call, and refresh does nothing while it is null.
     */
    private var state: State? = null

    init {
        // The layout is inflated into this view, so the findViewById calls in refresh resolve
        // against its children.
        inflate(context, R.layout.cardio_progress_large_view, this)
    }

    fun setState(state: State) {
        this.state = state
        refresh()
    }

    override fun setEnabled(isEnabled: Boolean) {
        // If the flag has not changed, the method returns early and skips the recursive walk over
        // the whole child tree.
        if (isEnabled == this.isEnabled) return

        setEnabledForChildren(children, isEnabled)
        super.setEnabled(isEnabled)
    }

    /**
     * Walks every descendant depth-first, because super.setEnabled changes only this view's own
     * flag and not its children's.
     */
    private fun setEnabledForChildren(views: Sequence<View>, isEnabled: Boolean) {
        views.forEach { view ->
            view.isEnabled = isEnabled

            if (view is ViewGroup) {
                setEnabledForChildren(view.children, isEnabled)
            }
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        return super.onSaveInstanceState()
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(state)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Detaching cancels the timer but keeps state, so this restarts the ticking only for the
        // two timed states and only if no timer is already running.
        if (timer == null && (state is State.Running || state is State.Cardio)) refresh()
    }

    override fun onDetachedFromWindow() {
        // Cancelling here stops the timer thread from posting updates to a view that is off
        // screen.
        timer?.cancel()
        timer = null
        super.onDetachedFromWindow()
    }

    // This is to force the view to be square
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The first pass measures normally. The second pass forces both sides to the smaller
        // measured side, so a 400x300 measurement becomes 300x300.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val size = min(measuredWidth, measuredHeight)
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
        )
    }

    /**
     * Looks up the views on each call and applies the current state to them. Views that are
     * already visible may be left visible.
     */
    private fun refresh() {
        val idleContainer = findViewById<View>(R.id.idleContainer)
        val progressContainer = findViewById<View>(R.id.progressContainer)
        val idleBackground = findViewById<View>(R.id.idleBackground)
        val cardioProgressBar = findViewById<CircularProgressIndicator>(R.id.cardioCircularProgressBar)

        val distance = findViewById<TextView>(R.id.distance)
        val speed = findViewById<TextView>(R.id.speed)
        val speedTitle = findViewById<TextView>(R.id.speedTitle)

        // Copying the field into a local val keeps the smart cast valid inside the timer lambdas,
        // even if setState later replaces the field.
        when (val state = state) {
            is State.Idle -> {
                idleContainer?.visibility = View.VISIBLE

                idleBackground?.visibility = View.VISIBLE
                idleBackground.backgroundTintList = ColorStateList.valueOf(state.color)

                progressContainer?.visibility = View.INVISIBLE

                // Resets the progress so a dial returning from a timed state starts empty.
                cardioProgressBar?.progress = 0

                findViewById<TextView>(R.id.cardioTrainingSelectedTime).text =
                    state.selectedTime

                val trainingImageView = idleContainer.findViewById<ImageView>(R.id.cardioTrainingImageView)
                ImageLoader.with(trainingImageView)
                    .load(state.image)
                    .draw(trainingImageView)

                // Stops the ticks so they cannot overwrite the idle screen.
                timer?.cancel()
                timer = null
            }
            is State.Running -> {
                idleContainer?.visibility = View.INVISIBLE
                idleBackground?.visibility = View.INVISIBLE

                progressContainer?.visibility = View.VISIBLE

                distance?.text = state.distance
                speed?.text = state.averageSpeed
                distance?.visibility = View.VISIBLE
                speed?.visibility = View.VISIBLE
                speedTitle?.visibility = View.VISIBLE

                cardioProgressBar.setIndicatorColor(state.color)

                // Cancels any previous timer so repeated setState calls never leave two timers
                // updating the same views.
                timer?.cancel()
                timer = null

                val interval = TimeUnit.SECONDS.toMillis(1)

                // The first tick runs immediately, and later ticks follow every 1000 ms on the
                // Timer's own thread.
                timer = fixedRateTimer(period = interval) {
                    // Elapsed time comes from the wall clock on each tick rather than from
                    // counting ticks, so late or missed ticks do not cause drift.
                    val cardioDuration = System.currentTimeMillis() - state.startTimestamp
                    val cardioDurationInSec = TimeUnit.MILLISECONDS.toSeconds(cardioDuration)

                    // The view updates are posted through applicationHandler, so the timer thread
                    // never touches the views itself.
                    applicationHandler.post {
                        findViewById<TextView>(R.id.time)?.text =
                            formatElapsedTime(cardioDurationInSec)
                        cardioProgressBar?.progress =
                            getProgressInPercentage(cardioDuration, state.duration)
                    }
                }
            }
            is State.Cardio -> {
                idleContainer?.visibility = View.INVISIBLE
                idleBackground?.visibility = View.INVISIBLE

                // Unlike the Running branch, this branch also makes the progress bar visible
                // explicitly.
                cardioProgressBar?.visibility = View.VISIBLE
                progressContainer?.visibility = View.VISIBLE

                // A plain cardio session has no distance or speed, so those fields are hidden but
                // still take up their space.
                distance?.visibility = View.INVISIBLE
                speed?.visibility = View.INVISIBLE
                speedTitle?.visibility = View.INVISIBLE

                cardioProgressBar.setIndicatorColor(state.color)

                timer?.cancel()
                timer = null

                val interval = TimeUnit.SECONDS.toMillis(1)

                timer = fixedRateTimer(period = interval) {
                    val cardioDuration = System.currentTimeMillis() - state.startTimestamp
                    val cardioDurationInSec = TimeUnit.MILLISECONDS.toSeconds(cardioDuration)

                    applicationHandler.post {
                        findViewById<TextView>(R.id.time)?.text =
                            formatElapsedTime(cardioDurationInSec)
                        cardioProgressBar?.progress =
                            getProgressInPercentage(cardioDuration, state.duration)
                    }
                }
            }
            null -> Unit
        }
    }

    @VisibleForTesting
    internal fun formatElapsedTime(durationInSec: Long): String {
        // The hour conversion truncates. For example, 21599 s is 5 h and gives "5:59:59", while
        // 21600 s is 6 h and switches to the fixed string.
        return if (TimeUnit.HOURS.convert(durationInSec, TimeUnit.SECONDS) >= MAX_CARDIO_DURATION_IN_HOURS) {
            context.getString(R.string.cardio_more_than_6_hours)
        } else {
            DateUtils.formatElapsedTime(durationInSec)
        }
    }

    @VisibleForTesting
    internal fun getProgressInPercentage(duration: Long, goal: Long): Int {
        // Returns progress on a 0 to 1000 scale. For example, 30000 ms against a 60000 ms goal
        // gives 500, and 90000 ms gives 1500, which is capped at 1000.
        return ((duration * MAX_PROGRESS_PERCENTAGE) / goal).coerceAtMost(MAX_PROGRESS_PERCENTAGE).roundToInt()
    }

    companion object {
        private const val MAX_CARDIO_DURATION_IN_HOURS = 6
        /**
         * The constant is a Float, so the multiplication and division are done in floating point
         * before the result is rounded.
         */
        private const val MAX_PROGRESS_PERCENTAGE = 1000F
    }

    /**
     * The states are Parcelable, so a whole State can be written to a Bundle or Parcel.
     */
    sealed class State : Parcelable {
        /**
         * @param distance The formatted string that represents the distance.
         * @param duration The cardio goal duration in milliseconds.
         * @param averageSpeed the formatted string that represents the average speed.
         * @param startTimestamp The timestamp in millis that the running started
         * @param color The color that the views should be tinted
         */
        @Parcelize
        data class Running(
            val startTimestamp: Long,
            val distance: String,
            val duration: Long,
            val averageSpeed: String,
            @ColorInt val color: Int,
        ) : State()

        /**
         * @param duration The cardio goal duration in milliseconds.
         * @param startTimestamp The timestamp in millis that the running started
         * @param color The color that the views should be tinted
         */
        @Parcelize
        data class Cardio(
            val startTimestamp: Long,
            val duration: Long,
            @ColorInt val color: Int,
        ) : State()

        /**
         * @param selectedTime the formatted date/time user selected for his cardio.
         * Null if no cardio was scheduled
         * @param image the image of the cardio type
         * @param color The color that the views should be tinted
         */
        @Parcelize
        data class Idle(
            @ColorInt val color: Int,
            val selectedTime: String?,
            val image: String,
        ) : State()
    }
}

/*
 * Runs a details screen whose back action and change button report to the presenter, and whose
 * progress preview plays an animation loop. initView wires the action bar, looks up the progress
 * view and starts the loop. Each step builds a one-second ValueAnimator, stores it in animator and
 * starts the next step from its end callback. onDestroy stops whichever animator is current, which
 * ends the chain. setEnableExchangeFasting switches the change button and its description text
 * independently of the animation.
 */
package com.welvivex.fasting.ui.screen.details

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.Button
import androidx.core.view.isVisible
import com.welvivex.base.presentation.actionbar.ActionBarView
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseView
import com.welvivex.base.presentation.utils.AnimationUtils
import com.welvivex.base.presentation.utils.bind
import com.welvivex.fasting.ui.R
import com.welvivex.fasting.ui.view.progress.PreviewProgressView
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.roundToInt

@PerPresentation
class SchemeCustomDetailsView @Inject constructor() :
    BaseView<SchemeCustomDetailsPresenter>() {
    companion object {
        private const val ANGLE_DIFF = 1f
    }

    private var progressView: PreviewProgressView? = null
    /**
     * Holds only the most recently started step; each rotate or dragEnd call replaces it, so this
     * is the one onDestroy can stop.
     */
    var animator: ValueAnimator? = null

    override fun initView() {
        val schemeCustomDetailsActionBarView by bind<ActionBarView>(R.id.schemeCustomDetailsActionBarView)
        schemeCustomDetailsActionBarView.setOnActionClickListener {
            presenter.onActionBackClicked()
        }
        progressView = view.findViewById(R.id.schemeCustomDetailsFastingView)

        // If the progress view was not found, each step skips its body and no end callback fires,
        // so the loop never starts.
        startAnimation()
    }

    override fun onDestroy() {
        // Listeners are removed first because ValueAnimator.cancel also sends the end event, which
        // would otherwise run onEnd and start the next step after destroy.
        animator?.removeAllListeners()
        animator?.cancel()
        animator = null
    }

    // Endless preview loop: shrink, rotate, grow back, rotate back, repeat.
    private fun startAnimation() {
        dragEnd(-100) {
            rotate(36) {
                dragEnd(100) {
                    rotate(-36) {
                        startAnimation()
                    }
                }
            }
        }
    }

    private fun rotate(angle: Int, onEnd: () -> Unit) {
        progressView?.apply {
            // The step starts from the current angle rounded to whole degrees, so rotate(36) from
            // 0 ends at 36 and the later rotate(-36) brings it back to 0.
            val start = getRotationAngle().roundToInt()
            animator = ValueAnimator.ofInt(
                start,
                start + angle,
            ).apply {
                duration = TimeUnit.SECONDS.toMillis(1)
                interpolator = LinearInterpolator()
                addUpdateListener {
                    progressView?.setRotationAngle((it.animatedValue as Int).toFloat())
                }
                with(AnimationUtils) {
                    // Listeners are removed and the animator cancelled before onEnd runs, so no
                    // further callback from this animator can start another step.
                    addListener(onEnd = { animation ->
                        animation.removeAllListeners()
                        animation.cancel()
                        onEnd.invoke()
                    })
                }
                start()
            }
        }
    }

    private fun dragEnd(angle: Int, onEnd: () -> Unit) {
        progressView?.apply {
            // The sweep shifts relative to its current value: dragEnd(-100) on a sweep of 250
            // animates to 150, and dragEnd(100) then restores 250.
            val start = getSweepAngle().roundToInt()

            animator = ValueAnimator.ofInt(
                start,
                start + angle,
            ).apply {
                duration = TimeUnit.SECONDS.toMillis(1)
                interpolator = LinearInterpolator()
                addUpdateListener {
                    progressView?.setSweepAngle((it.animatedValue as Int).toFloat())
                }
                with(AnimationUtils) {
                    // Unlike rotate, this end callback leaves the listeners attached and only
                    // moves on to the next step.
                    addListener(onEnd = {
                        onEnd.invoke()
                    })
                }
                start()
            }
        }
    }

    private fun dragStart(angle: Int, onEnd: () -> Unit) {
        progressView?.apply {
            val start = getSweepAngle().roundToInt()

            animator = ValueAnimator.ofInt(
                start,
                start + angle,
            ).apply {
                duration = TimeUnit.SECONDS.toMillis(2)
                interpolator = LinearInterpolator()
                addUpdateListener {
                    progressView?.setSweepAngle((it.animatedValue as Int).toFloat())
                }
                with(AnimationUtils) {
                    addListener(onEnd = {
                        onEnd.invoke()
                    })
                }
                start()
            }
        }
    }


    fun setEnableExchangeFasting(isEnable: Boolean) {
        val schemeCustomDetailsChangeButton by bind<Button>(R.id.schemeCustomDetailsChangeButton)
        // The button works only when exchange is allowed, and the description is shown exactly
        // when it is not.
        schemeCustomDetailsChangeButton.isEnabled = isEnable
        val schemeCustomDetailsChangeDescriptionTextView by bind<View>(R.id.schemeCustomDetailsChangeDescriptionTextView)
        schemeCustomDetailsChangeDescriptionTextView.isVisible = !isEnable
        // A new click listener replaces the old one on every call; a disabled button delivers no
        // clicks, so the presenter hears only enabled taps.
        view.findViewById<Button>(R.id.schemeCustomDetailsChangeButton).setOnClickListener {
            presenter.onSchemeCustomDetailsChangeButton()
        }
    }
}

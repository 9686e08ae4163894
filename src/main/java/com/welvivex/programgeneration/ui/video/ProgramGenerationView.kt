package com.welvivex.programgeneration.ui.video

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseView
import com.welvivex.base.presentation.utils.bind
import com.welvivex.programgeneration.ui.R
import javax.inject.Inject

/**
 * The generation screen: the looping video under a progress bar that fills once, from 0 to 100 %;
 * when it is full the presenter is told, and it moves on.
 */
@PerPresentation
class ProgramGenerationView @Inject constructor() : BaseView<ProgramGenerationPresenter>() {

    private val playerView by bind<StyledPlayerView>(R.id.programGenerationPlayerView)
    private val progressView by bind<ProgressBar>(R.id.programGenerationProgressView)
    private val percentView by bind<TextView>(R.id.programGenerationPercentView)

    private var animator: ValueAnimator? = null

    override fun initView() {
        presenter.setPlayerView(playerView)
    }

    /** Started on each attach; an animation already running or finished is not started again. */
    fun startAnimation() {
        if (animator != null) return
        animator = ValueAnimator.ofInt(0, MAX_PROGRESS).apply {
            duration = ANIMATION_DURATION
            addUpdateListener {
                val value = it.animatedValue as Int
                progressView.progress = value
                percentView.text = view.context.getString(R.string.program_generation_percent, value)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    presenter.onAnimationEnd()
                }
            })
            start()
        }
    }

    override fun onDestroy() {
        animator?.removeAllListeners()
        animator?.cancel()
        super.onDestroy()
    }

    private companion object {
        const val MAX_PROGRESS = 100
        const val ANIMATION_DURATION = 5_000L
    }
}

/*
 * Shows what follows the pause: the next exercise with a rounded preview image, a rest with its
 * duration, or nothing at all. setState hides the whole view for Empty and shows the duration text
 * only for Rest. It then fills the title and image for the chosen state.
 */
package com.welvivex.training.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.welvivex.base.presentation.image.ImageLoader
import com.welvivex.base.presentation.image.transform.RoundCorners
import com.welvivex.base.presentation.utils.dip
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.training.ui.R
import kotlinx.android.synthetic.main.pause_next_exercise_layout.view.*

class PauseNextExerciseView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

	init {
		inflate(context, R.layout.pause_next_exercise_layout, this)
	}

	fun setState(state: State) {
		this.visibleIf { state !is State.Empty }
		pauseRestDurationTextView?.visibleIf { state is State.Rest }
		when (state) {
			is State.Exercise -> setExerciseState(state)
			is State.Rest -> setRestState(state)
			State.Empty -> Unit
		}
	}

	private fun setExerciseState(state: State.Exercise) {
		pauseNextTextView.text = state.title

		// Clears the rest background a previous Rest state may have set. With a null or blank
		// preview the image view is then left without a background or a new image.
		pauseNextImageView?.background = null
		state.preview?.takeIf { it.isNotBlank() }?.also { preview ->
			pauseNextImageView?.apply {
				ImageLoader.with(this)
						.load(preview)
						.fit()
						.crop()
						.transform(RoundCorners(RADIUS, RADIUS, RADIUS, RADIUS))
						.draw(this)
			}
		}
	}

	private fun setRestState(state: State.Rest) {
		// Clears the previous load first, so an exercise image from an earlier state does not
		// cover the rest background set next.
		pauseNextImageView?.let { ImageLoader.with(it).clear(it) }
		pauseNextImageView?.setBackgroundResource(R.drawable.pause_next_rest_background)
		pauseNextTextView.text = state.title
		pauseRestDurationTextView?.text = state.duration
	}

	sealed class State {
		data class Exercise(val title: String, val preview: String?) : State()
		data class Rest(val title: String, val duration: String) : State()
		object Empty : State()

	}

	companion object {
		/**
		 * All four corners use this one radius, 10 dp converted to pixels by dip.
		 */
		private val RADIUS = dip(10)
	}
}

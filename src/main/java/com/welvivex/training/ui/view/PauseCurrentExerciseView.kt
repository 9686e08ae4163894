/*
 * Shows a paused exercise in one of two modes: a still preview image with an optional replay
 * button, or a tutorial card that reacts to taps. setMode first sets which child views are visible
 * for the mode. It then dispatches on the sealed Mode to wire click handlers and load or reset the
 * preview.
 */
package com.welvivex.training.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import com.welvivex.base.presentation.image.ImageLoader
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.training.ui.R
import kotlinx.android.synthetic.main.pause_current_exercise_layout.view.*
import java.io.File

class PauseCurrentExerciseView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CardView(context, attrs, defStyleAttr) {

	init {
		inflate(context, R.layout.pause_current_exercise_layout, this)
	}

	fun setMode(mode: Mode) {
		pausePreviewView.visibleIf { mode is Mode.PreviewMode }
		// The replay button shows only in preview mode with a non-null action and showReplay set;
		// PreviewMode("a.jpg", true) with no action keeps it hidden.
		pauseReplayButton.visibleIf { mode is Mode.PreviewMode && mode.action != null && mode.showReplay }
		pauseCurrentExerciseVideoView?.visibleIf { mode is Mode.TutorialMode }


		when (mode) {
			is Mode.PreviewMode -> setPreviewMode(mode)
			is Mode.TutorialMode -> setTutorialMode(mode)
		}
	}

	private fun setPreviewMode(mode: Mode.PreviewMode) {
		pauseReplayButton.setOnClickListener { mode.action?.invoke() }
		if (!mode.preview.isNullOrBlank()) {
			// The view may be reused across calls, so this clears any rest background that the
			// else branch set earlier, leaving it out from behind the loaded image.
			pausePreviewView.background = null
			ImageLoader.with(pausePreviewView)
					.load(File(mode.preview))
					.fit()
					.crop()
					.setPlaceHolder(R.drawable.exercise_rest_next_exercise_placeholder)
					.draw(pausePreviewView)
		} else {
			pausePreviewView.setBackgroundResource(R.drawable.pause_current_rest_background)

		}
	}

	private fun setTutorialMode(mode: Mode.TutorialMode) {
		// Tapping anywhere on the card runs the action; with a null action the tap does nothing.
		setOnClickListener { mode.action?.invoke() }
	}

	sealed class Mode {
		data class PreviewMode(val preview: String?, val showReplay: Boolean, val action: (() -> Unit)? = null, val stopAction: (() -> Unit)? = null) : Mode()
		data class TutorialMode(val action: (() -> Unit)? = null) : Mode()
	}
}

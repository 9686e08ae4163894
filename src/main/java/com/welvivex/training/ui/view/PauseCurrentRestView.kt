/*
 * Inflates the rest-pause layout into this view and shows the rest duration given by the caller.
 */
package com.welvivex.training.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.welvivex.training.ui.R
import kotlinx.android.synthetic.main.pause_current_rest_layout.view.*

class PauseCurrentRestView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

	init {
		inflate(context, R.layout.pause_current_rest_layout, this)
	}

	fun setDuration(duration: String) {
		// The text is shown exactly as given; formatting is the caller's job.
		pauseRestDurationTextView.text = duration
	}
}

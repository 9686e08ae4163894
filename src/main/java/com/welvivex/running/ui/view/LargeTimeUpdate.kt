/*
 * Sets the large view's time text to the given elapsed seconds, which DateUtils formats as MM:SS,
 * or as H:MM:SS once an hour has passed.
 */
package com.welvivex.running.ui.view

import android.text.format.DateUtils
import android.widget.TextView
import com.welvivex.running.ui.R

internal class LargeTimeUpdate(
    private val view: RunningProgressLargeView,
    private val durationInSec: Long
) : Runnable {

    override fun run() {
        view.findViewById<TextView>(R.id.time)?.text = DateUtils.formatElapsedTime(durationInSec)
    }
}

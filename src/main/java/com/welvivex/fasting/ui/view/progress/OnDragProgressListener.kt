/*
 * Callback pair notified when a drag starts and ends.
 */
package com.welvivex.fasting.ui.view.progress

interface OnDragProgressListener {

    fun onDragEnd()

    fun onDragStart()
}

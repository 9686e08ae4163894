/*
 * Logs any throwable at error level through the Timber forest passed in at construction.
 */
package com.welvivex.app.launch.ui.screen

import timber.log.Timber

private class DeeplinkAuthBoundErrorLogger(
    private val receiver: Timber.Forest,
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) = receiver.e(e)
}

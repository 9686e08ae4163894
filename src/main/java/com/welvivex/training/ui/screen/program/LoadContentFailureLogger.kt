/*
 * Sends a content loading failure to Timber's error log and nothing more.
 */
package com.welvivex.training.ui.screen.program

import timber.log.Timber

internal object LoadContentFailureLogger : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) = Timber.e(e)
}

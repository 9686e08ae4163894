/*
 * Sends a program loading failure to Timber's error log and does nothing else.
 */
package com.welvivex.training.ui.screen.program

import timber.log.Timber

internal object LoadProgramFailureLogger : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) = Timber.e(e)
}

/*
 * Sends a throwable from program loading to Timber's error log, with no other handling.
 */
package com.welvivex.training.ui.screen.program

import timber.log.Timber

internal object LoadProgramErrorLogger : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) = Timber.e(e)
}

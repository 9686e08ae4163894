package com.welvivex.training.ui.screen.program

import timber.log.Timber

/**
 * Logs errors from starting the load at error level, without rethrowing.
 */
internal object StartLoadingErrorLogger : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) = Timber.e(e)
}

/*
 * Logs any throwable at error level through the global Timber facade.
 */
package com.welvivex.app.launch.ui.screen

import timber.log.Timber

private object InitializeScreenErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) = Timber.e(e)
}

/*
 * Logs any throwable at error level through the global Timber facade.
 */
package com.welvivex.app.launch.ui.screen

import timber.log.Timber

private object OpenDeepLinkSendErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = Timber.e(error)
}

/*
 * Sends a throwable from the subscription check to Timber's error log, with no other handling.
 */
package com.welvivex.training.ui.screen.program

import timber.log.Timber

internal object SubscriptionCheckErrorLogger : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) = Timber.e(e)
}

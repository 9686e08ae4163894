/*
 * Writes one fixed debug log message saying that content download succeeded.
 */
package com.welvivex.training.ui.screen.program

import timber.log.Timber

internal object DownloadSuccessLogger : Function0<Unit> {
    override fun invoke() {
        Timber.d("downloadContent=Success")
    }
}

/*
 * Sends options without arguments, signalling only completion or failure.
 */
package com.welvivex.alternatives.api

import io.reactivex.rxjava3.core.Completable

interface OptionsSendUseCase {
    fun sendOptions(): Completable
}

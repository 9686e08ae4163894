package com.welvivex.training.api

import io.reactivex.rxjava3.core.Completable

interface PauseChangeStateUseCase {
    /**
     * Returns nothing, so callers cannot await it, unlike endPause.
     */
    fun startPause()

    fun endPause(): Completable
}

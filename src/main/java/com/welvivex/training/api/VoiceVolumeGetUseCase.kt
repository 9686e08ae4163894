package com.welvivex.training.api

import io.reactivex.rxjava3.core.Observable

interface VoiceVolumeGetUseCase {
    /**
     * Emits the voice-over volume, from 0f to 1f, and again after every change.
     */
    fun observeVoiceVolume(): Observable<Float>
}

package com.welvivex.training.api

import com.welvivex.training.api.model.SettingsModel
import io.reactivex.rxjava3.core.Observable

interface SettingsGetUseCase {
    /**
     * Emits the current settings and again after every change.
     */
    fun observeSettings(): Observable<SettingsModel>
}

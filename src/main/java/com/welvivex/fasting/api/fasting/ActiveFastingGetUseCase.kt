/*
 * Declares the reads of the active fast: whether one exists, and its current model, each as a
 * Single.
 */
package com.welvivex.fasting.api.fasting

import com.welvivex.fasting.api.model.ActiveFastingModel

import io.reactivex.rxjava3.core.Single

interface ActiveFastingGetUseCase {
    fun hasActiveFasting(): Single<Boolean>
    fun getActiveFasting(): Single<ActiveFastingModel>
}

/*
 * Declares one read that emits the list of past fasts as a Single.
 */
package com.welvivex.fasting.api.history

import com.welvivex.fasting.api.model.FastingHistoryModel

import io.reactivex.rxjava3.core.Single

interface HistoryGetUseCase {
    fun getFastingHistory(): Single<List<FastingHistoryModel>>
}

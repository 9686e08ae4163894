/*
 * Contract for loading fasting history as a single list emission.
 */
package com.welvivex.fasting.bl.history

import com.welvivex.fasting.api.model.FastingHistoryModel
import io.reactivex.rxjava3.core.Single

interface HistoryRepository {

    fun getHistory(): Single<List<FastingHistoryModel>>
}

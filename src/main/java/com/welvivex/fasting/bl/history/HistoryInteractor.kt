/*
 * Serves the fasting history use case by returning the repository's Single unchanged. It adds no
 * caching, filtering or threading of its own.
 */
package com.welvivex.fasting.bl.history

import com.welvivex.fasting.api.history.HistoryGetUseCase
import com.welvivex.fasting.api.model.FastingHistoryModel
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class HistoryInteractor @Inject constructor(
    private val historyRepository: HistoryRepository
) : HistoryGetUseCase {

    /**
     * Each subscription to the returned Single triggers a fresh repository request.
     */
    override fun getFastingHistory(): Single<List<FastingHistoryModel>> {
        return historyRepository.getHistory()
    }
}

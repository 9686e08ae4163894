/*
 * Loads one history page from HistoryService on the RxJava io scheduler and maps it to
 * HistoryDetailsModel. The paging map is passed through unchanged; an empty map means the first
 * page.
 */
package com.welvivex.history.bl

import com.welvivex.history.api.model.HistoryDetailsModel
import com.welvivex.history.bl.api.HistoryService
import com.welvivex.history.bl.mapper.HistoryMapper
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

class HistoryRepositoryImpl @Inject constructor(
    private val historyService: HistoryService,
    private val historyMapper: HistoryMapper
) : HistoryRepository {

    override fun getHistory(paging: Map<String, String>): Single<HistoryDetailsModel> =
        historyService.getHistory(paging)
            .subscribeOn(Schedulers.io())
            .map { historyMapper.getHistoryDetailsModel(it) }
}

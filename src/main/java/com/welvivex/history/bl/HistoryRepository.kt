package com.welvivex.history.bl

import com.welvivex.history.api.model.HistoryDetailsModel
import io.reactivex.rxjava3.core.Single

interface HistoryRepository {

    /**
     * Empty paging loads the first page.
     */
    fun getHistory(paging: Map<String, String>): Single<HistoryDetailsModel>
}

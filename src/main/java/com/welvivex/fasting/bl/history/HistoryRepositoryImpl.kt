/*
 * Loads fasting history from the remote service and turns the response entries into domain models
 * through FastingMapper.
 */
package com.welvivex.fasting.bl.history

import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.rx.subscribeOnIo
import com.welvivex.fasting.api.model.FastingHistoryModel
import com.welvivex.fasting.bl.api.FastingService
import com.welvivex.fasting.bl.mapper.FastingMapper
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

@PerDomain
class HistoryRepositoryImpl @Inject constructor(
    private val fastingService: FastingService,
    private val fastingMapper: FastingMapper
) : HistoryRepository {

    override fun getHistory(): Single<List<FastingHistoryModel>> {
        // The subscription goes through the project's subscribeOnIo helper, and the mapping then
        // runs on whatever thread the service emits on.
        return fastingService
            .getHistory()
            .subscribeOnIo()
            .map { fastingMapper.getHistory(it) }
    }
}

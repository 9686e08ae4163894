/*
 * Serves MarathonRunningHistoryUseCase by forwarding each request for a marathon's running history
 * to MarathonRunningRepository, adding no caching, mapping or threading of its own.
 */
package com.welvivex.marathon.bl

import com.welvivex.marathon.api.MarathonRunningHistoryUseCase
import com.welvivex.marathon.api.models.MarathonRunningHistoryModel
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class MarathonRunningHistoryInteractor @Inject constructor(private val marathonRunningRepository: MarathonRunningRepository) :
    MarathonRunningHistoryUseCase {
    override fun getHistory(marathonId: String): Single<List<MarathonRunningHistoryModel>> =
        marathonRunningRepository.getHistory(marathonId)
}

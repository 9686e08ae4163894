/*
 * Loads the list of past running records for one marathon, once.
 */
package com.welvivex.marathon.api

import com.welvivex.marathon.api.models.MarathonRunningHistoryModel
import io.reactivex.rxjava3.core.Single

interface MarathonRunningHistoryUseCase {
    fun getHistory(marathonId: String): Single<List<MarathonRunningHistoryModel>>
}

/*
 * Fetches fasting messages from FastingService on the io scheduler and converts the responses with
 * FastingMapper.
 */
package com.welvivex.fasting.bl

import com.welvivex.base.api.PerDomain
import com.welvivex.fasting.api.model.FastingMessagesModel
import com.welvivex.fasting.bl.api.FastingService
import com.welvivex.fasting.bl.mapper.FastingMapper
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

@PerDomain
internal class FastingRepositoryImpl @Inject constructor(
    private val fastingService: FastingService,
    private val fastingMapper: FastingMapper
) : FastingRepository {
    override fun getMessages(): Single<List<FastingMessagesModel>> =
        fastingService.getMessages()
            .subscribeOn(Schedulers.io())
            .map { responses -> fastingMapper.getMessages(responses) }
            .onErrorReturn {
                Timber.e(it)
                emptyList()
            }
}

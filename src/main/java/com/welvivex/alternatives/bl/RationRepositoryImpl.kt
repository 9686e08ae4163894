/*
 * Loads a day's rations and nutrition progress as one combined request and publishes the mapped
 * result to observers. It then reloads the bag. The day comes from timestamp, which getRation
 * sets, and rationsSubject replays the latest published result to observeRations subscribers.
 */
package com.welvivex.alternatives.bl

import com.welvivex.alternatives.api.model.RationProgressModel
import com.welvivex.alternatives.api.model.RationsModel
import com.welvivex.alternatives.bl.api.RationService
import com.welvivex.alternatives.bl.mapper.RationMapper
import com.welvivex.alternatives.bl.model.NutritionProgressResponse
import com.welvivex.alternatives.bl.model.RationResponse
import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.CalendarUtils
import com.welvivex.base.common.DateFormatUtils
import com.welvivex.base.common.rx.subscribeOnIo
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import javax.inject.Inject

@PerDomain
class RationRepositoryImpl @Inject constructor(
    private val rationService: RationService,
    private val rationMapper: RationMapper,
    private val dateFormatUtils: DateFormatUtils,
    private val bagRepository: BagRepository,
    private val calendarUtils: CalendarUtils,
) : RationRepository {

    /**
     * Day to load. It starts at the current time and is kept between calls, so getRation(null)
     * reloads the day requested last.
     */
    private var timestamp: Long = calendarUtils.getCurrentTime()
    /**
     * Created without a value, so observers receive nothing until a load succeeds.
     */
    private val rationsSubject: BehaviorSubject<RationsModel> = BehaviorSubject.create()

    override fun getRation(timestamp: Long?): Completable {
        timestamp?.let { this.timestamp = it }
        return loadRationFromServer()
    }

    override fun observeRations(): Observable<RationsModel> = rationsSubject

    override fun getProgress(timestamp: Long?): Single<RationProgressModel> {
        // Reads progress for its own day, using now when timestamp is null, and leaves the stored
        // timestamp untouched.
        return rationService.getProgress(dateFormatUtils.getRationDateToSend(timestamp ?: calendarUtils.getCurrentTime()))
            .subscribeOnIo()
            .map { rationMapper.getRationProgressModel(it) }
    }

    private fun loadRationFromServer(): Completable {
        // The day is captured before the requests so the result can be checked against any later
        // getRation call.
        val day = timestamp
        val rations = rationService.getRations(dateFormatUtils.getRationDateToSend(day))
        val progress = rationService.getProgress(dateFormatUtils.getRationDateToSend(day))

        return Single.zip(rations, progress) { ration: RationResponse, progress: NutritionProgressResponse ->
            rationMapper.getRationModels(ration, progressResponse = progress, timestamp = day)
        }
            .subscribeOnIo()
            .doOnSuccess { if (day == timestamp) rationsSubject.onNext(it) }
            .flatMapCompletable { return@flatMapCompletable bagRepository.getBag().ignoreElement() }
    }
}

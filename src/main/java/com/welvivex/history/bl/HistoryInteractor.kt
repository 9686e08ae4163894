package com.welvivex.history.bl

import com.welvivex.base.api.PerDomain
import com.welvivex.history.api.HistoryGetUseCase
import com.welvivex.history.api.model.HistoryDetailsModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import javax.inject.Inject

/**
 * Keeps the pages loaded so far as one history: the first page starts it again, each next page
 * adds its trainings.
 */
@PerDomain
internal class HistoryInteractor @Inject constructor(
    private val historyRepository: HistoryRepository
) : HistoryGetUseCase {

    private val historySubject = BehaviorSubject.create<HistoryDetailsModel>()

    override fun getHistoryDetails(): Single<HistoryDetailsModel> =
        historyRepository.getHistory(emptyMap()).doOnSuccess { historySubject.onNext(it) }

    override fun observeHistoryDetails(): Observable<HistoryDetailsModel> = historySubject.hide()

    /**
     * Does nothing before the first page or after the last one.
     */
    override fun getNextPage(): Completable = Completable.defer {
        val loaded = historySubject.value
        val paging = loaded?.pagingParams ?: return@defer Completable.complete()
        historyRepository.getHistory(paging)
            .doOnSuccess { page ->
                historySubject.onNext(
                    page.copy(
                        highlights = loaded.highlights,
                        trainingDetails = loaded.trainingDetails + page.trainingDetails
                    )
                )
            }
            .ignoreElement()
    }
}

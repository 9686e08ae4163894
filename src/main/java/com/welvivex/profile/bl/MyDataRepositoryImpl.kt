/*
 * Loads the weight details by pairing the profile, for its weight unit, with the weight history,
 * mapped together with the current local draft. Each successful load is pushed into a replaying
 * subject that observeMyData hands out. Saving and deleting call the server first and then run
 * that same load, so observers get fresh details after each change. The draft lives in
 * myDataMeasurementsRepository; saveChanges reads it when called and clears it only after the
 * server accepted it.
 */
package com.welvivex.profile.bl

import com.welvivex.base.api.PerDomain
import com.welvivex.profile.api.analytics.ProfileEventUseCase
import com.welvivex.profile.api.analytics.event.GoalAddEvent
import com.welvivex.profile.api.analytics.event.WeightAddEvent
import com.welvivex.profile.api.analytics.event.WeightDeleteEvent
import com.welvivex.profile.api.model.MyDataChangesType
import com.welvivex.profile.api.model.WeightDetailsModel
import com.welvivex.profile.bl.api.MyDataService
import com.welvivex.profile.bl.api.ProfileService
import com.welvivex.profile.bl.mapper.MyDataMapper

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject

import java.util.Date

import javax.inject.Inject

@PerDomain
class MyDataRepositoryImpl @Inject constructor(
    private val myDataService: MyDataService,
    private val profileService: ProfileService,
    private val myDataMapper: MyDataMapper,
    private val profileEventUseCase: ProfileEventUseCase,
    private val myDataMeasurementsRepository: MyDataMeasurementsRepository
) : MyDataRepository {

    /**
     * Empty until the first load succeeds.
     */
    private val detailsSubject = BehaviorSubject.create<WeightDetailsModel>()

    /**
     * Both requests must succeed; if either fails the Single errors and the subject keeps its last
     * value. The draft is read inside the zip function, so the result reflects the draft as it is
     * when the responses arrive.
     */
    override fun getMyDataDetails(): Single<WeightDetailsModel> {
        return Single.zip(
            profileService.getProfile(),
            myDataService.getHistoryWeight()
        ) { profile, history ->
            myDataMapper.getWeightDetailsModel(history, profile.weightUnit, myDataMeasurementsRepository.getMeasurements())
        }
            .subscribeOn(Schedulers.io())
            .doOnSuccess { detailsSubject.onNext(it) }
    }

    /**
     * A new observer gets the latest details at once, or nothing until a load succeeds; load
     * errors never reach it, since only doOnSuccess feeds the subject.
     */
    override fun observeMyData(): Observable<WeightDetailsModel> = detailsSubject

    /**
     * Only the drafted kind is sent: the goal, else the weight with its measurement time. The
     * draft is cleared once the server took it and before the reload.
     */
    override fun saveChanges(): Completable {
        // The draft is read once, when saveChanges is called and not when the Completable is
        // subscribed, so edits made in between are not sent.
        val measurements = myDataMeasurementsRepository.getMeasurements()
        val goal = measurements.goal
        val weight = measurements.weight
        // The matching value must be set for the drafted kind, or requireNotNull throws right here
        // while the chain is built, before any request.
        val send = when (myDataMeasurementsRepository.getChangesType()) {
            MyDataChangesType.GOAL -> myDataService.saveGoalWeight(myDataMapper.getGoalRequest(requireNotNull(goal)))
                .doOnComplete { profileEventUseCase.trackGoalAdd(GoalAddEvent(goal)) }
            MyDataChangesType.WEIGHT -> myDataService.saveMyData(myDataMapper.getMyDataRequest(requireNotNull(weight), measurements.measurementTime))
                .doOnComplete {
                    profileEventUseCase.trackWeightAdd(
                        WeightAddEvent(weight, Date(measurements.measurementTime), measurements.measurementTimeChanged)
                    )
                }
            // Nothing drafted means no request, but the clear and the reload below still run.
            MyDataChangesType.NONE -> Completable.complete()
        }
        // Clearing comes after the send, so a failed request keeps the draft for a retry; a failed
        // reload fails the whole Completable even though the server already saved.
        return send
            .subscribeOn(Schedulers.io())
            .doOnComplete { myDataMeasurementsRepository.clearMeasurements() }
            .andThen(getMyDataDetails())
            .ignoreElement()
    }

    /**
     * The delete event is built from the cached history, when it holds the entry.
     */
    override fun deleteMyData(id: String): Completable {
        // The lookup runs after the server deleted the entry but before the reload replaces the
        // cached details, so the entry is still there; if nothing was loaded yet, no event is
        // sent.
        return myDataService.deleteMyDataHistory(id)
            .subscribeOn(Schedulers.io())
            .doOnComplete {
                detailsSubject.value?.history?.firstOrNull { it.id == id }?.let { weight ->
                    profileEventUseCase.trackWeightDelete(WeightDeleteEvent(weight.weight, weight.date))
                }
            }
            .andThen(getMyDataDetails())
            .ignoreElement()
    }
}

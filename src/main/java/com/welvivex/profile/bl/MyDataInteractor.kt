/*
 * Implements the get, save and delete use cases for my data by passing each call on unchanged,
 * with no logic of its own. Reads, saving and deletion return Rx types. Draft edits return
 * nothing, and validation and the unsaved check answer synchronously through callbacks.
 */
package com.welvivex.profile.bl

import com.welvivex.profile.api.MyDataDeleteUseCase
import com.welvivex.profile.api.MyDataGetUseCase
import com.welvivex.profile.api.MyDataSaveUseCase
import com.welvivex.profile.api.model.MyDataChangesType
import com.welvivex.profile.api.model.WeightDetailsModel

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

/**
 * Server calls go to myDataRepository, draft edits to myDataMeasurementsRepository.
 */
class MyDataInteractor @Inject constructor(
    private val myDataRepository: MyDataRepository,
    private val myDataMeasurementsRepository: MyDataMeasurementsRepository
) : MyDataGetUseCase, MyDataSaveUseCase, MyDataDeleteUseCase {

    override fun getMyDataDetails(): Single<WeightDetailsModel> = myDataRepository.getMyDataDetails()

    override fun observeMyData(): Observable<WeightDetailsModel> = myDataRepository.observeMyData()

    /**
     * Replaces any earlier listener, since the draft holds only one; the listener is called right
     * after each weight or goal edit.
     */
    override fun setOnTypeChangesListener(listener: (type: MyDataChangesType) -> Unit) =
        myDataMeasurementsRepository.setOnTypeChangesListener(listener)

    override fun validateMeasurements(success: () -> Unit, error: (MyDataChangesType) -> Unit) =
        myDataMeasurementsRepository.validateMeasurements(success, error)

    override fun hasNotSavedMeasurements(callback: (Boolean) -> Unit) =
        myDataMeasurementsRepository.hasNotSavedMeasurements(callback)

    override fun addWeight(weight: Double?) = myDataMeasurementsRepository.addWeight(weight)

    override fun addGoal(goal: Double?) = myDataMeasurementsRepository.addGoal(goal)

    /**
     * The name changes on the way through: editing the date also marks it as changed in the draft.
     */
    override fun addMeasurementTime(timestamp: Long) = myDataMeasurementsRepository.editMeasurementTime(timestamp)

    /**
     * source names the screen the save came from; the weight and goal events carry no source.
     */
    override fun saveChanges(source: String): Completable = myDataRepository.saveChanges()

    /**
     * Deletes by the id of a saved entry, such as HistoryWeightModel.id.
     */
    override fun deleteMyData(id: String): Completable = myDataRepository.deleteMyData(id)
}

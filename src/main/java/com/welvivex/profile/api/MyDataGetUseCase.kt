/*
 * Reads weight details either once as a Single or as an ongoing Observable stream. A registered
 * listener receives MyDataChangesType values as changes are classified. Validation and the
 * unsaved-check report through callbacks instead of Rx types.
 */
package com.welvivex.profile.api

import com.welvivex.profile.api.model.MyDataChangesType
import com.welvivex.profile.api.model.WeightDetailsModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface MyDataGetUseCase {

    fun getMyDataDetails(): Single<WeightDetailsModel>

    fun observeMyData(): Observable<WeightDetailsModel>

    fun setOnTypeChangesListener(listener: (type: MyDataChangesType) -> Unit)

    fun validateMeasurements(
        success: () -> Unit,
        error: (MyDataChangesType) -> Unit
    )

    /**
     * The answer comes through the callback rather than a return value, so callers must act inside
     * it.
     */
    fun hasNotSavedMeasurements(callback: (Boolean) -> Unit)
}

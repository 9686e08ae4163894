/*
 * Contract for Google Fit step access: permission check and request work on an Activity, while
 * reads and recording return RxJava types.
 */
package com.welvivex.fit.bl.google

import android.app.Activity

import com.welvivex.fit.api.model.FitStep

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface FitRepository {
  fun checkReadFitPermissions(activity: Activity): Boolean
  fun requestFitPermissions(activity: Activity)
  fun getDailyTotalStep(): Single<FitStep>
  fun recordSteps(): Completable
  fun getHistoricalSteps(): Single<List<FitStep>>
}

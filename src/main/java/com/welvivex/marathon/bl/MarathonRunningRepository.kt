/*
 * Declares the contract for tracking a marathon run: starting and finishing by marathon id,
 * reading the current running details (which may be null), loading the history, recording steps,
 * and the state of the fitness connection.
 */
package com.welvivex.marathon.bl

import android.app.Activity
import com.welvivex.marathon.api.models.MarathonRunning
import com.welvivex.marathon.api.models.MarathonRunningHistoryModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface MarathonRunningRepository {
    fun startRunning(marathonId: String): Completable
    fun getMarathonRunningDetails(marathonId: String): MarathonRunning?
    fun finishRunning(marathonId: String): Completable
    fun getHistory(marathonId: String): Single<List<MarathonRunningHistoryModel>>
    fun fitConnected(): Boolean
    fun connectToGoogleFit(activity: Activity)
    fun recordSteps(): Completable
}

package com.welvivex.marathon.api

import android.app.Activity
import com.welvivex.marathon.api.models.MarathonRunning
import io.reactivex.rxjava3.core.Completable

interface MarathonRunningUseCase {
    companion object {
        /**
         * Request code for the Google Fit permission flow; results must be matched against this
         * value.
         */
        const val GOOGLE_FIT_RUNNING_PERMISSION_CODE = 25
    }

    /**
     * Returns its result directly, unlike the other calls on this interface; null while no run is
     * started or Google Fit is not connected.
     */
    fun getMarathonRunningDetails(marathonId: String): MarathonRunning?
    fun startRunning(marathonId: String): Completable
    fun connectToGoogleFit(activity: Activity)
    fun fitConnected(): Boolean
    fun recordSteps(): Completable
    fun finishRunning(marathonId: String): Completable
}

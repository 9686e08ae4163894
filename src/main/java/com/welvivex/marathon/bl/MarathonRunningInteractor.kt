/*
 * Adapts MarathonRunningRepository to the MarathonRunningUseCase interface. Each method passes its
 * arguments through unchanged and returns the repository's result as it is, so threading, errors
 * and null results all come from the repository. Running details and the fit-connection check are
 * synchronous. Starting, finishing and step recording return Completables that do nothing until
 * subscribed.
 */
package com.welvivex.marathon.bl

import android.app.Activity
import com.welvivex.marathon.api.MarathonRunningUseCase
import com.welvivex.marathon.api.models.MarathonRunning
import io.reactivex.rxjava3.core.Completable
import javax.inject.Inject

class MarathonRunningInteractor @Inject constructor(private val marathonRunningRepository: MarathonRunningRepository) :
    MarathonRunningUseCase {
    override fun startRunning(marathonId: String): Completable =
        marathonRunningRepository.startRunning(marathonId)

    override fun getMarathonRunningDetails(marathonId: String): MarathonRunning? =
        marathonRunningRepository.getMarathonRunningDetails(marathonId)

    override fun fitConnected(): Boolean =
        marathonRunningRepository.fitConnected()

    /**
     * This call returns nothing, so the outcome of the connection attempt is not reported to the
     * caller here.
     */
    override fun connectToGoogleFit(activity: Activity) {
        marathonRunningRepository.connectToGoogleFit(activity)
    }

    override fun finishRunning(marathonId: String): Completable =
        marathonRunningRepository.finishRunning(marathonId)

    override fun recordSteps(): Completable = marathonRunningRepository.recordSteps()
}

/*
 * Read-side contract: a stream of training details, plus one-shot Singles that load a program and
 * its Boolean state by id.
 */
package com.welvivex.gym.api

import com.welvivex.gym.api.model.GymTrainingDetailsModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface GymTrainingGetUseCase {

    fun observeTrainingDetails(): Observable<GymTrainingDetailsModel>

    fun getTrainingProgram(trainingProgramId: String): Single<GymTrainingDetailsModel>

    fun getTrainingState(trainingProgramId: String): Single<Boolean>
}

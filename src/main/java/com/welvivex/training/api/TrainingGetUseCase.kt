package com.welvivex.training.api

import com.welvivex.profile.api.model.ShortUserModel
import com.welvivex.training.api.model.HomeTrainingDetailsModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface TrainingGetUseCase {

    fun startTraining(workOutDayId: String): Completable

    /**
     * Emits the active training and again after every state change.
     */
    fun observeTrainingDetails(): Observable<HomeTrainingDetailsModel>

    /**
     * The user doing the training.
     */
    fun getUser(): Single<ShortUserModel>
}

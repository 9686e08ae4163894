package com.welvivex.trainingprogress.api

import com.welvivex.trainingprogress.api.model.TrainingProgress
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface TrainingProgressUseCase {

    fun getTrainingProgress(): Single<TrainingProgress>

    /**
     * Makes the program with this id the user's current one.
     */
    fun setTrainingProgress(id: String): Completable
}

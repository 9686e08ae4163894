package com.welvivex.history.bl

import com.welvivex.gym.api.model.GymTrainingDetailsModel
import com.welvivex.gym.bl.api.GymService
import com.welvivex.gym.bl.mapper.TrainingMapper
import com.welvivex.history.api.CompletedGetUseCase
import com.welvivex.training.api.ProgramGetUseCase
import com.welvivex.training.api.model.ProgramModel
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

/**
 * A completed training shows the program it was done from.
 */
internal class CompletedInteractor @Inject constructor(
    private val programGetUseCase: ProgramGetUseCase,
    private val gymService: GymService,
    private val trainingMapper: TrainingMapper
) : CompletedGetUseCase {

    override fun getCompletedTrainingDetails(workOutDayId: String): Single<ProgramModel> =
        programGetUseCase.getProgramModel(workOutDayId, cache = false)

    /**
     * No step is being played, so no saved rest, prepare or set times apply.
     */
    override fun getCompletedGymTrainingDetails(workOutDayId: String): Single<GymTrainingDetailsModel> =
        gymService.getTrainingDetails(workOutDayId)
            .subscribeOn(Schedulers.io())
            .map { trainingMapper.getTrainingDetailsModel(it, emptyMap(), emptyMap(), emptyMap()) }
}

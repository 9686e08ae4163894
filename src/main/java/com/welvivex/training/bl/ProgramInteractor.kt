/*
 * Reads a program for display and turns a downloaded training into the active one. Initializing
 * reads the day's saved content from TrainingRepository and merges it with the local files and the
 * title in ActiveTrainingMapper. Only then does it hand the entity to TrainingCacheRepository. An
 * error while reading the content ends the Completable before anything is saved.
 */
package com.welvivex.training.bl

import com.welvivex.training.api.ProgramGetUseCase
import com.welvivex.training.api.model.DataModel
import com.welvivex.training.api.model.ProgramModel
import com.welvivex.training.bl.mapper.ActiveTrainingMapper
import com.welvivex.training.bl.mapper.ProgramMapper
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

internal class ProgramInteractor @Inject constructor(
    private val trainingRepository: TrainingRepository,
    private val trainingCacheRepository: TrainingCacheRepository,
    private val programMapper: ProgramMapper,
    private val activeTrainingMapper: ActiveTrainingMapper
) : ProgramGetUseCase {

    /**
     * cache is forwarded unchanged, and the mapping to ProgramModel is the same either way.
     */
    override fun getProgramModel(workOutDayId: String, cache: Boolean): Single<ProgramModel> =
        trainingRepository.getTrainingDetails(workOutDayId, cache).map { programMapper.getProgramModel(it) }

    /**
     * Stores the training as the active one, playing from the given files; it replaces any
     * training active before.
     */
    override fun initializeTraining(workOutDayId: String, data: List<DataModel>, title: String): Completable =
        trainingRepository.getSavedContent(workOutDayId)
            .map { activeTrainingMapper.getActiveTrainingEntity(it, data, title) }
            .flatMapCompletable { trainingCacheRepository.saveActiveTraining(it) }
}

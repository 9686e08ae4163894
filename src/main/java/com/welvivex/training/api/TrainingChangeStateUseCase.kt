package com.welvivex.training.api

import com.welvivex.training.api.model.ExerciseStepModel
import com.welvivex.training.api.model.FitnessResultModel
import com.welvivex.training.api.model.PrepareStepModel
import com.welvivex.training.api.model.RestStepModel
import com.welvivex.training.api.model.SelectorModel
import com.welvivex.training.api.model.TitleStepModel
import com.welvivex.training.api.model.TutorialModel
import io.reactivex.rxjava3.core.Completable

/**
 * Moves the active training through its steps. The start and stop calls return nothing, so unlike
 * the Completable calls, callers cannot await them.
 */
interface TrainingChangeStateUseCase {

    fun startTutorial(tutorial: TutorialModel)
    fun doneTutorial(tutorial: TutorialModel)

    fun startTitle(title: TitleStepModel)
    fun stopTitle(title: TitleStepModel)

    fun startPrepare(prepare: PrepareStepModel)
    fun stopPrepare(prepare: PrepareStepModel)

    fun startExercise(exercise: ExerciseStepModel)
    fun doneExercise(exercise: ExerciseStepModel): Completable

    fun startRest(rest: RestStepModel)
    fun doneRest(rest: RestStepModel): Completable

    fun startSelector(selector: SelectorModel)
    fun doneSelector(selector: SelectorModel): Completable

    /**
     * Jumps to the exercise whose step has this id.
     */
    fun selectExercise(exerciseId: String): Completable

    fun updateFitnessResult(result: FitnessResultModel): Completable
}

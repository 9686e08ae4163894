package com.welvivex.gym.bl

import com.welvivex.base.api.PerDomain
import com.welvivex.gym.api.GymTrainingChangeStateUseCase
import com.welvivex.gym.api.GymTrainingGetUseCase
import com.welvivex.gym.api.model.ExerciseStepModel
import com.welvivex.gym.api.model.GymTrainingDetailsModel
import com.welvivex.gym.api.model.PrepareStepModel
import com.welvivex.gym.api.model.RestStepModel
import com.welvivex.gym.bl.mapper.TrainingMapper
import com.welvivex.gym.bl.model.FinishRequest
import com.welvivex.gym.bl.model.ResultRequest
import com.welvivex.gym.bl.model.StartRequest
import com.welvivex.gym.bl.model.State
import com.welvivex.gym.bl.model.StepDoneRequest
import com.welvivex.gym.bl.model.TrainingDetailsResponse
import com.welvivex.gym.bl.model.UnitType
import com.welvivex.gym.bl.model.ValueType
import com.welvivex.settings.api.model.MeasurementUnit
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject

/**
 * The gym training being looked at or played. The server keeps its sets, weights, start and end;
 * the prepare and rest timers, when timed sets began and the weights being typed are kept here.
 * Every change sends the training again to those who observe it.
 */
@PerDomain
internal class GymTrainingInteractor @Inject constructor(
    private val repository: GymTrainingRepository,
    private val trainingMapper: TrainingMapper
) : GymTrainingGetUseCase, GymTrainingChangeStateUseCase {

    private val detailsSubject = BehaviorSubject.create<GymTrainingDetailsModel>().toSerialized()

    /** The server's last answer for the training. */
    @Volatile
    private var details: TrainingDetailsResponse? = null

    private val restStates = ConcurrentHashMap<String, RestStepModel>()
    private val prepareStates = ConcurrentHashMap<String, PrepareStepModel>()

    /** When each timed set began, by set id. */
    private val setStartTimes = ConcurrentHashMap<String, Long>()

    /** The weight typed for a set and not sent yet, by set id. */
    private val typedWeights = ConcurrentHashMap<String, String>()

    override fun observeTrainingDetails(): Observable<GymTrainingDetailsModel> = detailsSubject.hide()

    override fun getTrainingProgram(trainingProgramId: String): Single<GymTrainingDetailsModel> =
        repository.getTrainingDetails(trainingProgramId).map { response ->
            // Another training keeps none of this one's timers or typed weights.
            if (details?.workOutDayId != response.workOutDayId) clearStepStates()
            details = response
            publish(response)
        }

    override fun getTrainingState(trainingProgramId: String): Single<Boolean> =
        repository.getTrainingDetails(trainingProgramId).map { it.inProgress == true }

    override fun startTraining(trainingProgramId: String): Completable =
        repository.startTraining(StartRequest(trainingProgramId))
            .doOnComplete { clearStepStates() }
            .andThen(getTrainingProgram(trainingProgramId).ignoreElement())

    /**
     * The training is read again, so its end date and state reach the result screen.
     */
    override fun finishTraining(trainingProgramId: String, isCanceled: Boolean): Completable =
        repository.endTraining(FinishRequest(trainingProgramId, isCanceled))
            .doOnComplete { clearStepStates() }
            .andThen(getTrainingProgram(trainingProgramId).ignoreElement())

    /**
     * A weight typed for the set is sent first: text that is no number fails with
     * NumberFormatException, an IllegalArgumentException, and the set stays undone.
     */
    override fun completeStep(currentStep: ExerciseStepModel): Completable =
        submitWeight(currentStep)
            .andThen(
                repository.sendStepDone(
                    StepDoneRequest(
                        exerciseId = currentStep.setId,
                        order = currentStep.order,
                        roundOrder = currentStep.exerciseRoundOrder,
                        placeholderId = currentStep.placeholder.id
                    )
                )
            )
            .doOnComplete { markDone(currentStep.setId) }

    override fun startPrepare(prepareModel: PrepareStepModel) {
        prepareStates[prepareModel.uniqueId] =
            prepareModel.copy(startTimestamp = System.currentTimeMillis(), isDone = false)
        publish()
    }

    /**
     * The timed set begins when its preparation ends.
     */
    override fun stopPrepare(prepareModel: PrepareStepModel) {
        prepareStates[prepareModel.uniqueId] = prepareModel.copy(isDone = true)
        setStartTimes[prepareModel.setId] = System.currentTimeMillis()
        publish()
    }

    override fun startRest(restModel: RestStepModel) {
        restStates[restModel.uniqueId] =
            restModel.copy(startTimestamp = System.currentTimeMillis(), isDone = false)
        publish()
    }

    /**
     * The mapper counts a rest done once its time has run out, so a rest ended early is taken as
     * having started a whole rest ago.
     */
    override fun stopRest(restModel: RestStepModel) {
        restStates[restModel.uniqueId] = restModel.copy(
            startTimestamp = System.currentTimeMillis() - restModel.duration - 1,
            isDone = true
        )
        publish()
    }

    /**
     * Sends the weight typed for the set, if any; it is then the set's weight on the server.
     */
    override fun submitWeight(stepModel: ExerciseStepModel): Completable = Completable.defer {
        val typed = typedWeights[stepModel.setId]?.takeIf { it.isNotBlank() }
            ?: return@defer Completable.complete()
        sendWeight(stepModel, typed.toDouble(), stepModel.measurementUnit)
            .doOnComplete { typedWeights.remove(stepModel.setId, typed) }
    }

    override fun modifyWeight(weightValue: String, stepModel: ExerciseStepModel) {
        typedWeights[stepModel.setId] = weightValue
        publish()
    }

    /**
     * The step comes with the unit chosen; the set's weight is kept as it is.
     */
    override fun modifyWeightUnit(stepModel: ExerciseStepModel): Completable =
        sendWeight(stepModel, stepModel.weight, stepModel.measurementUnit)

    private fun sendWeight(step: ExerciseStepModel, weight: Double?, unit: MeasurementUnit?): Completable =
        repository.sendStepResult(
            ResultRequest(
                exerciseId = step.setId,
                order = step.order,
                roundOrder = step.exerciseRoundOrder,
                placeholderId = step.placeholder.id,
                valueType = ValueType.WEIGHT,
                value = weight,
                unitType = when (unit) {
                    MeasurementUnit.METRIC -> UnitType.METRIC
                    MeasurementUnit.IMPERIAL -> UnitType.IMPERIAL
                    null -> null
                }
            )
        )

    private fun markDone(setId: String) {
        val response = details ?: return
        details = response.copy(exercises = response.exercises.map { exercise ->
            exercise.copy(sets = exercise.sets.map { set ->
                if (set.roundExerciseId == setId) set.copy(state = State.FINISHED) else set
            })
        })
        publish()
    }

    private fun clearStepStates() {
        restStates.clear()
        prepareStates.clear()
        setStartTimes.clear()
        typedWeights.clear()
    }

    private fun publish() {
        details?.let { publish(it) }
    }

    private fun publish(response: TrainingDetailsResponse): GymTrainingDetailsModel {
        val withTypedWeights = response.copy(exercises = response.exercises.map { exercise ->
            exercise.copy(sets = exercise.sets.map { set ->
                typedWeights[set.roundExerciseId]?.let { set.copy(tempWeight = it) } ?: set
            })
        })
        return trainingMapper.getTrainingDetailsModel(
            withTypedWeights,
            HashMap(restStates),
            HashMap(prepareStates),
            HashMap(setStartTimes)
        ).also { detailsSubject.onNext(it) }
    }
}

/*
 * Maps the service's response types to the domain models on read, and the domain save models to
 * request bodies on write. Every call goes through subscribeOnIo. A medical entry keeps its own
 * selected flag, but its exercises shrink to titles.
 */
package com.welvivex.excludeexercise.bl

import com.welvivex.base.common.rx.subscribeOnIo
import com.welvivex.excludeexercise.api.model.ExcludeExerciseGroupModel
import com.welvivex.excludeexercise.api.model.ExcludeExerciseModel
import com.welvivex.excludeexercise.api.model.ExcludeExerciseSaveModel
import com.welvivex.excludeexercise.api.model.ExcludeMedicalIndicationModel
import com.welvivex.excludeexercise.bl.api.ExcludeExerciseService
import com.welvivex.excludeexercise.bl.model.ExcludeExerciseBody
import com.welvivex.excludeexercise.bl.model.ExcludeMedicalBody
import com.welvivex.excludeexercise.bl.model.ExcludeRequest
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

/**
 * Reads and saves the exclusions on the server; nothing is cached, so each read shows the last
 * saved state. A medical constraint lists its exercises by title.
 */
class ExcludeExerciseRepositoryImpl @Inject constructor(
    private val service: ExcludeExerciseService
) : ExcludeExerciseRepository {

    /**
     * Each exercise keeps id, title and selected; for example {id "a", title "Squat", selected
     * true} becomes ExcludeExerciseModel("a", "Squat", true), and group order stays as the server
     * sent it.
     */
    override fun getExcludeByExercise(): Single<List<ExcludeExerciseGroupModel>> =
        service.getExcludeExercises().subscribeOnIo().map { groups ->
            groups.map { group ->
                ExcludeExerciseGroupModel(
                    id = group.id,
                    group = group.group,
                    exercises = group.exercises.map { ExcludeExerciseModel(it.id, it.title, it.selected) }
                )
            }
        }

    /**
     * The exercise ids of a medical entry are dropped here, so only the titles reach the domain
     * model.
     */
    override fun getExcludeByMedicalIndication(): Single<List<ExcludeMedicalIndicationModel>> =
        service.getExcludeMedical().subscribeOnIo().map { indications ->
            indications.map { indication ->
                ExcludeMedicalIndicationModel(
                    id = indication.id,
                    group = indication.group,
                    selected = indication.selected,
                    exercises = indication.exercises.map { it.title }
                )
            }
        }

    /**
     * Each save model becomes one ExcludeRequest, and the body keeps the list order.
     */
    override fun updateExcludeExercises(items: List<ExcludeExerciseSaveModel>): Completable =
        service.updateExcludeExercises(ExcludeExerciseBody(items.map(::toRequest))).subscribeOnIo()

    override fun updateExcludeMedical(items: List<ExcludeExerciseSaveModel>): Completable =
        service.updateExcludeMedical(ExcludeMedicalBody(items.map(::toRequest))).subscribeOnIo()

    /**
     * Shared by both saves; selected is sent as checked.
     */
    private fun toRequest(item: ExcludeExerciseSaveModel) = ExcludeRequest(id = item.id, checked = item.selected)
}

/*
 * Converts exercise-exclusion models into adapter rows and save payloads. Feature models become UI
 * groups through getExercisesItems. Those groups, filtered by a search query, become header and
 * exercise rows whose click callbacks report the owning group. Medical indications become a title
 * row followed by one row per entry. On save, every indication is sent, while exercises are cut
 * down to those whose selection changed. The mapper keeps no state between calls.
 */
package com.welvivex.excludeexercise.ui.mapper

import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.excludeexercise.api.model.ExcludeExerciseGroupModel
import com.welvivex.excludeexercise.api.model.ExcludeExerciseSaveModel
import com.welvivex.excludeexercise.api.model.ExcludeMedicalIndicationModel
import com.welvivex.excludeexercise.ui.model.ExcludeExerciseGroupUiModel
import com.welvivex.excludeexercise.ui.model.ExcludeExerciseUiModel
import com.welvivex.excludeexercise.ui.screen.tab.exercise.ExcludeByExerciseAdapterItem
import com.welvivex.excludeexercise.ui.screen.tab.exercise.ExcludeByExerciseGroupAdapterItem
import com.welvivex.excludeexercise.ui.screen.tab.medical.ExcludeByMedicalIndicationAdapterItem
import com.welvivex.excludeexercise.ui.screen.tab.medical.ExcludeByMedicalIndicationTitleAdapterItem
import javax.inject.Inject

internal class ExcludeExerciseMapper @Inject constructor() {

    /**
     * Puts a fixed title row first, then one row per map entry in the map's iteration order, so an
     * empty map yields just the title. Each row's click captures its own key and model, so the
     * callback can tell which indication was toggled.
     */
    fun getExcludeExerciseByMedicalIndication(
        exercises: Map<String, ExcludeMedicalIndicationModel>,
        onItemClick: (key: String, model: ExcludeMedicalIndicationModel, isChecked: Boolean) -> Unit
    ): List<AdapterItemModel> =
        mutableListOf<AdapterItemModel>()
            .apply {
                add(ExcludeByMedicalIndicationTitleAdapterItem())
                addAll(
                    exercises.map { indication ->
                        ExcludeByMedicalIndicationAdapterItem(indication.value).apply {
                            onClickListener = { isChecked -> onItemClick(indication.key, indication.value, isChecked) }
                        }
                    }
                )
            }

    /**
     * A null query shows every group and exercise, while a non-null query is matched
     * case-insensitively as a substring. Example with query "pu": group "Push" keeps all its
     * exercises because its name matches; group "Legs" with "Squat" and "Pull-up" shows its header
     * and only "Pull-up"; a group with no match anywhere is dropped, header included.
     */
    fun getExcludeExerciseByExercise(
        query: String?,
        exercises: List<ExcludeExerciseGroupUiModel>,
        onItemClick: (group: ExcludeExerciseGroupUiModel, exercise: ExcludeExerciseUiModel, isChecked: Boolean) -> Unit
    ): List<AdapterItemModel> =
        mutableListOf<AdapterItemModel>()
            .apply {
                // Groups with no match get no header, but a group whose own name matches still
                // gets one even if its exercise list is empty.
                exercises.forEach { group ->
                    if (query == null ||
                        group.group.contains(query, true) ||
                        group.exercises.any { exercise -> exercise.title.contains(query, true) }
                    ) {
                        add(
                            ExcludeByExerciseGroupAdapterItem(group.group)
                        )
                        addAll(
                            group.exercises.filter { exercise ->
                                query == null || group.group.contains(query, true) || exercise.title.contains(query, true)
                            }.map { exercise ->
                                ExcludeByExerciseAdapterItem(exercise).apply {
                                    onClickListener = { isChecked -> onItemClick(group, exercise, isChecked) }
                                }
                            }
                        )
                    }
                }
            }

    /**
     * Copies feature groups into UI models field by field, keeping their order and each exercise's
     * starting selected flag.
     */
    fun getExercisesItems(
        exercises: List<ExcludeExerciseGroupModel>
    ): List<ExcludeExerciseGroupUiModel> =
        exercises.map { group ->
            ExcludeExerciseGroupUiModel(
                id = group.id,
                group = group.group,
                exercises = group.exercises.map { exercise ->
                    ExcludeExerciseUiModel(
                        id = exercise.id,
                        title = exercise.title,
                        selected = exercise.selected
                    )
                }
            )
        }

    /**
     * Sends every indication with its current selected flag, whether or not it changed, and drops
     * the map keys.
     */
    fun getMedicalSaveItems(
        exercises: Map<String, @JvmSuppressWildcards ExcludeMedicalIndicationModel>
    ): List<ExcludeExerciseSaveModel> =
        exercises.map { indication ->
            ExcludeExerciseSaveModel(
                id = indication.value.id,
                selected = indication.value.selected
            )
        }

    // Only exercises whose selection differs from the initial state (or are not in it) are saved
    fun getExercisesSaveItems(
        initial: List<ExcludeExerciseUiModel>,
        groups: Map<String, @JvmSuppressWildcards ExcludeExerciseGroupUiModel>
    ): List<ExcludeExerciseSaveModel> =
        groups.values.map { group -> group.exercises }
            .flatten()
            .filterNot { exercise ->
                initial.firstOrNull { initialExercise -> initialExercise.id == exercise.id }?.selected == exercise.selected
            }
            .map { exercise ->
                ExcludeExerciseSaveModel(
                    id = exercise.id,
                    selected = exercise.selected
                )
            }
}

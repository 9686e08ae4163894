/*
 * Bundles a workout day's title, image, complexity, plan state and progress into one
 * java.io.Serializable value.
 */
package com.welvivex.training.api.model

import java.io.Serializable

/**
 * screenSource and extraTrainingModel are optional and default to null.
 */
data class TrainingDownloadModel(
        val workOutDayId: String,
        val title: String,
        val trainingImage: String,
        val complexity: String,
        val state: PlanStateModel,
        val screenSource: String? = null,
        val extraTrainingModel: ExtraTrainingModel? = null,
        val progress: DataProgressModel
): Serializable

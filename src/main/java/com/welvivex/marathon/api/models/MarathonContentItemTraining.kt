/*
 * Training details of one content item, held in MarathonContentModel's nullable training field.
 */
package com.welvivex.marathon.api.models

import com.welvivex.training.api.model.PlanStateModel

data class MarathonContentItemTraining(
    val workOutDayId: String,
    val title: String,
    val trainingImage: String,
    val complexity: String,
    val state: PlanStateModel,
    val programTitle: String
)

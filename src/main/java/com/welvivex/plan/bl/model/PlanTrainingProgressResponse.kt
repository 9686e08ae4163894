/*
 * Wrapper for the progress_line object that holds its list of progress items.
 */
package com.welvivex.plan.bl.model

import com.google.gson.annotations.SerializedName
import com.welvivex.trainingprogress.bl.model.TrainingProgressLineItemResponse

data class PlanTrainingProgressResponse(
    @SerializedName("progress")
    val progress: List<TrainingProgressLineItemResponse>
)

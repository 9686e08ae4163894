/*
 * Hands back the progress part of a training download model, so it can serve wherever a plain
 * function from download to progress is expected.
 */
package com.welvivex.training.ui.screen.program

import com.welvivex.training.api.model.DataProgressModel
import com.welvivex.training.api.model.TrainingDownloadModel

internal object DownloadProgressGetter : Function1<TrainingDownloadModel, DataProgressModel> {
    override fun invoke(model: TrainingDownloadModel) = model.progress
}

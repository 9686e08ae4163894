package com.welvivex.training.api.model

import java.io.Serializable

/**
 * Download state of one training's content. Every state but None names the training it belongs
 * to; Loading carries the progress from 0f to 1f.
 */
sealed class DataProgressModel : Serializable {

    object None : DataProgressModel()

    data class Started(val workOutDayId: String) : DataProgressModel()

    data class Loading(val progress: Float, val workOutDayId: String) : DataProgressModel()

    data class Finished(val workOutDayId: String) : DataProgressModel()

    data class Error(val throwable: Throwable, val workOutDayId: String) : DataProgressModel()
}

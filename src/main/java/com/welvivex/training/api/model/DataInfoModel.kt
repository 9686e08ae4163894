package com.welvivex.training.api.model

/**
 * A file a training needs: its remote address, its size in bytes and the exercise it belongs to.
 */
data class DataInfoModel(
    val remoteUrl: String,
    val size: Long,
    val exerciseId: String
)
